package org.dalsatra.artgle.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a list held in memory: {@link #getData()} is the current page, the buttons
 * first, previous, next and last move it, as for rows of the database.
 */
public class Pager<T> extends PaginationModel {

    private List<T> data = new ArrayList<T>();

    public Pager() {
        // Empty until setData gives the list.
        super(0);
    }

    /** The whole list; the pager goes back to the first page. */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        setTotalElements(this.data.size());
        // After the total is set, so the page count matches the new list.
        first();
    }

    /** The items of the current page. */
    public List<T> getData() {
        int from = getThisPageFirstElementNumber() - 1;
        int to = Math.min(from + getPageSize(), data.size());
        // For an empty list from and to are both 0, so the page is empty. It is a copy, so
        // changing it leaves the list alone.
        return new ArrayList<T>(data.subList(from, to));
    }
}
