/*
 * Checks the partner screen: three logo grids, the cooperation plan text, opening a partner's site
 * from a logo, and downloading the plan in English through the floating button. open waits until
 * the media grid reports rows, which the tests take as the sign that the partner data has loaded.
 */
package com.solsaza.minhang.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hymane.expandtextview.ExpandTextView;
import com.solsaza.minhang.R;
import com.solsaza.minhang.acitvity.main.SupportActivity;

import org.junit.Test;

/** Partners and the cooperation plan (a=hezuo). */
public class SupportTest extends MeetingTest {

    private static SupportActivity open() {
        SupportActivity a = launch(SupportActivity.class);
        idleUntil("partner logos", 10000, () -> rows(a, R.id.recycler_media_support) > 0);
        return a;
    }

    @Test
    public void showsPartnerGridsAndPlanText() {
        SupportActivity a = open();
        assertEquals(2, rows(a, R.id.recycler_join));
        assertEquals(3, rows(a, R.id.recycler_support));
        assertEquals(2, rows(a, R.id.recycler_media_support));
        String plan = ((ExpandTextView) a.findViewById(R.id.expandTextView)).getContent();
        assertTrue(plan, plan.startsWith("本届论坛面向民航企业"));
    }

    @Test
    public void tapOnLogoOpensPartnerSite() {
        SupportActivity a = open();
        RecyclerView join = a.findViewById(R.id.recycler_join);
        // The adapter count can be 2 before the rows are laid out, and a child view is needed to
        // click one.
        idleUntil("logo rows", 5000, () -> join.getChildCount() == 2);
        join.getChildAt(0).performClick();
        Intent site = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // the grids show the server's lists reversed
        assertEquals("http://xieban2.example/", site.getDataString());
    }

    @Test
    public void hoverButtonDownloadsPlanInEnglish() throws Exception {
        english();
        SupportActivity a = open();
        // The first child of the content frame is the layout root; its last child, drawn on top,
        // is the hover button.
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(root.getChildCount() - 1).performClick();
        String text = downloaded("Saved to: ");
        // The toast text is passed as the message, so a failing check shows the saved path.
        assertTrue(lastToast(), lastToast().endsWith("download/cooperation_plan.txt"));
        assertTrue(text.startsWith("Forum cooperation plan"));
    }
}
