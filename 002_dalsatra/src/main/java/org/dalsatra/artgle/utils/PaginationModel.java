package org.dalsatra.artgle.utils;

/**
 * Pages through rows that are read from the database a page at a time: the caller reads
 * {@link #getPageSize()} rows from {@link #getThisPageFirstElementNumber()} (counted from 1).
 */
public class PaginationModel {

    private static final int DEFAULT_PAGE_SIZE = 20;

    private int totalElements;
    private int pageSize = DEFAULT_PAGE_SIZE;
    private int page = 1;

    public PaginationModel(int totalElements) {
        this.totalElements = totalElements;
    }

    /** The number of rows there are now (after rows were added or deleted); the page stays within them. */
    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
        // Keeps the page within the page count: after rows are deleted from the last page, it
        // moves back to the new last page.
        page = Math.min(page, getPageCount());
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        // A new page size changes the page count, so the page is kept within it again.
        page = Math.min(page, getPageCount());
    }

    /** The number, counted from 1, of the first row of the current page. */
    public int getThisPageFirstElementNumber() {
        // For example page 3 with 20 rows a page gives row 41.
        return (page - 1) * pageSize + 1;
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
        // Rounds up: 41 rows at 20 a page give 3 pages. No rows still give 1 page, so the page
        // never drops below 1 and the label reads "1/1".
        return Math.max(1, (totalElements + pageSize - 1) / pageSize);
    }
}
