/*
 * Checks Pager, which cuts a list into pages of twenty and gives a "page/pages" label, and
 * PaginationModel, which from a total, a page size and a current page gives the 1-based number of
 * the page's first element. Both are checked at the ends of the range and after their data or
 * total changes.
 */
package org.dalsatra.artgle.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The paging the explorer windows (Pager) and the picture list (PaginationModel) rest on. */
public class PagingTest {

    @Test
    public void pagerShowsTwentyAPageAndStopsAtTheEnds() {
        List<Integer> items = new ArrayList<Integer>();
        for (int i = 0; i < 45; i++) {
            items.add(i);
        }
        Pager<Integer> pager = new Pager<Integer>();
        pager.setData(items);
        // 45 items at twenty a page give pages of 20, 20 and 5, hence 1/3.
        assertEquals(20, pager.getData().size());
        assertEquals("1/3", pager.getLabel());
        assertFalse(pager.getPreviousEnable());
        // previous on the first page leaves it there, so item 0 still comes first.
        pager.previous();
        assertEquals(Integer.valueOf(0), pager.getData().get(0));

        pager.last();
        assertEquals(5, pager.getData().size());
        // The last page starts at item 40, that is 2 × 20, and holds items 40 to 44.
        assertEquals(Integer.valueOf(40), pager.getData().get(0));
        assertFalse(pager.getNextEnable());
        pager.next();
        assertEquals("3/3", pager.getLabel());

        // null data gives an empty page labelled 1/1, not zero pages.
        pager.setData(null);
        assertEquals(0, pager.getData().size());
        assertEquals("1/1", pager.getLabel());
    }

    @Test
    public void paginationModelGivesTheFirstRowOfEachPage() {
        PaginationModel model = new PaginationModel(25);
        model.setPageSize(12);
        // Numbers start at 1: with size 12, page 2 starts at 13 and page 3 at 25, the only element
        // on it, since 25 = 2 × 12 + 1.
        assertEquals(1, model.getThisPageFirstElementNumber());
        model.next();
        assertEquals(13, model.getThisPageFirstElementNumber());
        model.last();
        assertEquals(25, model.getThisPageFirstElementNumber());
        assertEquals("3/3", model.getLabel());
        assertTrue(model.getFirstEnable());

        // With 10 elements and size 12 there is one page, so the model, which stood on page 3, now
        // reads 1/1 and last is disabled.
        model.setTotalElements(10);
        assertEquals("1/1", model.getLabel());
        assertFalse(model.getLastEnable());
    }
}
