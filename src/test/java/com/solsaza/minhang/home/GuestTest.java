/*
 * Robolectric tests of the guest introduction screen, driven through its views. The speaker tab
 * expands a row in place to show an introduction. The attendee tab shows a grid of unit types, and
 * tapping one swaps the grid for a paged results list. attendees() and results() are shared steps:
 * the first opens the screen as seed account "1" on the rb2 tab, and the second waits for the
 * results list and checks that it replaced the ll_guest panel. Tests also cover paging failures
 * and the end of the list, keyword search in English, and the order in which back leaves the
 * results and then the screen.
 */
package com.solsaza.minhang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solsaza.minhang.R;
import com.solsaza.minhang.acitvity.main.GuestIntroductionActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Guest introduction: speakers, attendees by type, keyword search, back from the results. */
public class GuestTest extends HomeTest {

    /**
     * Callers read grid children right after this returns, so the rb2 click and the settle() step
     * must both run before the grid is used.
     */
    private static GuestIntroductionActivity attendees() {
        loggedInAs("1");
        GuestIntroductionActivity g = launch(GuestIntroductionActivity.class);
        click(g, R.id.rb2);
        settle();
        return g;
    }

    /**
     * rows is the exact child count handed to waitRows. The ll_guest panel must be GONE while the
     * results list is VISIBLE, which shows that the screen switched views rather than drawing one
     * over the other.
     */
    private static RecyclerView results(GuestIntroductionActivity g, int rows) {
        RecyclerView list = g.findViewById(R.id.recycler_guest_attend);
        idleUntil("results", 10000, () -> list.getVisibility() == View.VISIBLE);
        waitRows(list, rows);
        assertEquals(View.GONE, g.findViewById(R.id.ll_guest).getVisibility());
        return list;
    }

    @Test
    public void speakersOpenTheirIntroduction() {
        loggedInAs("1");
        GuestIntroductionActivity g = launch(GuestIntroductionActivity.class);
        RecyclerView list = g.findViewById(R.id.recycler_lecturer);
        waitRows(list, 4);
        View row = list.getChildAt(0);
        assertEquals("王建国", text(row, R.id.tv_lecturer_name));
        // The introduction block starts collapsed, and the iv_active tap opens it inside the same
        // row, so the text can be read from that row.
        assertEquals(View.GONE, row.findViewById(R.id.ll_layout).getVisibility());
        row.findViewById(R.id.iv_active).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_layout).getVisibility());
        assertEquals("长期从事航空运输管理研究。", text(row, R.id.tv_guest_introduce));
    }

    @Test
    public void attendeesByTypePageToTheEndOrShowNone() {
        GuestIntroductionActivity g = attendees();
        RecyclerView grid = g.findViewById(R.id.recycler_attend);
        assertEquals("政府机构", text(grid.getChildAt(0), R.id.tv_orga_name));
        grid.getChildAt(0).performClick();
        // The first unit type yields 11 children on the first page; after one more page the test
        // expects 13.
        RecyclerView list = results(g, 11);
        assertEquals("民航管理局", text(list.getChildAt(0), R.id.tv_unit));
        SmartRefreshLayout refresh = g.findViewById(R.id.swipeRefreshLayout);
        // a failed next page stops the spinner, and the next pull asks for that page again
        backend.action("content", "canhui_list", r -> {
            throw new IllegalStateException("database down");
        });
        list.scrollBy(0, 10000);
        idleUntil("the spinner stops", 10000, () -> !refresh.isLoading());
        backend.reset();
        refresh.autoLoadMore();
        waitRows(list, 13);
        list.scrollBy(0, 10000);
        idleUntil("no more", 10000, () -> "没有更多了".equals(text(g.getWindow().getDecorView(), R.id.foot_text)));
        // a new search from the box on top pages again
        type(g, R.id.et_search, "民航管理局");
        click(g, R.id.iv_search);
        // A keyword search clears the footer text and turns load-more back on, even though the
        // earlier list had reached its end.
        idleUntil("search results", 10000, () -> "".equals(text(g.getWindow().getDecorView(), R.id.foot_text)));
        assertTrue(refresh.isEnableLoadMore());
        g.onBackPressed();
        // Opening the same type again after back starts a fresh list, with the footer title reset
        // to 上拉加载更多.
        grid.getChildAt(0).performClick();
        results(g, 11);
        assertEquals("上拉加载更多", ((ClassicsFooter) g.findViewById(R.id.footer)).getTitleText().getText().toString());
        g.onBackPressed();
        // The eighth type gives only two children, and one of them holds the 暂无数据 placeholder.
        grid.getChildAt(7).performClick();
        results(g, 2);
        assertTrue(withText(list, "暂无数据") != null);
    }

    // a phone-sized screen, where the results' footer row is on screen too
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void keywordSearchInEnglishAndEmptyKeyword() {
        english();
        GuestIntroductionActivity g = attendees();
        // With an empty search box, the search is refused with a toast and no results list is
        // opened.
        click(g, R.id.iv_search);
        assertEquals("Please enter a keyword", lastToast());
        type(g, R.id.et_search, "zhao");
        click(g, R.id.iv_search);
        RecyclerView list = results(g, 3);
        assertEquals("Li Zhao", text(list.getChildAt(0), R.id.tv_guest_name));
        // After a successful search the search box is emptied, so the next tap on iv_search is an
        // empty search.
        assertEquals("", text(g.getWindow().getDecorView(), R.id.et_search));
        // an empty search after results: turned down, and the list's next layout shows what the list holds
        click(g, R.id.iv_search);
        assertEquals("Please enter a keyword", lastToast());
        // requestLayout followed by settle makes the list lay out again, so its two children
        // reflect what it holds after the refused search.
        list.requestLayout();
        settle();
        assertEquals(2, list.getChildCount());
        assertTrue(withText(list, "No data") != null);
    }

    @Test
    public void backLeavesTheResultsFirstThenTheScreen() {
        loggedInAs("1");
        // The test builds a controller rather than using launch(), so it can drive the lifecycle
        // by hand below.
        ActivityController<GuestIntroductionActivity> screen = Robolectric.buildActivity(GuestIntroductionActivity.class).setup();
        GuestIntroductionActivity g = screen.get();
        click(g, R.id.rb2);
        type(g, R.id.et_search, "民航管理局");
        click(g, R.id.iv_search);
        results(g, 11);
        // After a full pause, stop, start and resume, the results list must still be showing.
        screen.pause().stop().start().resume();
        idle();
        assertEquals(View.VISIBLE, g.findViewById(R.id.recycler_guest_attend).getVisibility());
        g.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, g.findViewById(R.id.ll_guest).getVisibility());
        assertEquals(View.GONE, g.findViewById(R.id.recycler_guest_attend).getVisibility());
        // The first back only leaves the results, and the second back finishes the screen.
        assertFalse(g.isFinishing());
        g.onBackPressed();
        assertTrue(g.isFinishing());
    }
}
