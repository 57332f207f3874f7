package org.dalsatra.artgle.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a list held in memory: {@link #getData()} is the current page, the buttons
 * first, previous, next and last move it.
 */
public class Pager<T> {

    private static final int PAGE_SIZE = 20;

    private List<T> data = new ArrayList<T>();
    private int page = 1;

    /** The whole list; the pager goes back to the first page. */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        this.page = 1;
    }

    /** The items of the current page. */
    public List<T> getData() {
        int from = (page - 1) * PAGE_SIZE;
        int to = Math.min(from + PAGE_SIZE, data.size());
        return new ArrayList<T>(data.subList(from, to));
    }

    public void first() {
        page = 1;
    }

    public void previous() {
        if (page > 1) {
            page--;
        }
    }

    public void next() {
        if (page < getPageCount()) {
            page++;
        }
    }

    public void last() {
        page = getPageCount();
    }

    public boolean getFirstEnable() {
        return page > 1;
    }

    public boolean getPreviousEnable() {
        return page > 1;
    }

    public boolean getNextEnable() {
        return page < getPageCount();
    }

    public boolean getLastEnable() {
        return page < getPageCount();
    }

    /** The current page and the number of pages, e.g. "2/5". */
    public String getLabel() {
        return page + "/" + getPageCount();
    }

    private int getPageCount() {
        return Math.max(1, (data.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }
}
