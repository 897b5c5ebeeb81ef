/*
 * Scores the speakers of one session from the Mine tab and checks that the scores are stored and
 * locked when the detail screen is opened again. star taps the centre of the n-th star with a down
 * and an up event. answer clicks a button of the latest dialog by its text and idles.
 */
package com.solsaza.minhang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import base.com.jack.baselibrary.widget.StarBarView;

import com.solsaza.minhang.MainActivity;
import com.solsaza.minhang.R;
import com.solsaza.minhang.acitvity.mine.GotoScoreActivity;
import com.solsaza.minhang.acitvity.mine.ScoreDetailActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Scoring the speakers of a session. */
public class ScoreTest extends MineTest {

    /** Taps the n-th star (1..5) of the guest's row. */
    private static void star(RecyclerView list, int row, int n) {
        StarBarView bar = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.starbar);
        // Centre of star n when five stars share the width equally: for a 500-pixel bar and n = 4,
        // x = 500 * 3.5 / 5 = 350.
        float x = bar.getWidth() * (n - 0.5f) / 5;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point and time make a tap; y is a small fixed offset from the
        // bar's top.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
    }

    private static void answer(String button) {
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        idle();
    }

    @Test
    public void speakersAreScoredOnceAndShownLockedAfterwards() {
        english();
        MainActivity a = start("3", 2);
        click(a, R.id.ll_score);
        GotoScoreActivity sessions = follow(a, GotoScoreActivity.class);
        RecyclerView list = sessions.findViewById(R.id.recycler_score);
        waitRows(list, 3);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ScoreDetailActivity detail = follow(sessions, ScoreDetailActivity.class);
        RecyclerView guests = detail.findViewById(R.id.recycler_score_detail);
        waitRows(guests, 3);
        assertEquals("Forum 1: Smart manufacturing and industrial upgrading", text(detail.getWindow().getDecorView(), R.id.tv_score_title));
        star(guests, 0, 4);
        star(guests, 1, 5);
        click(detail, R.id.tv_submit);
        // Two dialogs follow each other, answered with Submit and then Yes.
        answer("Submit");
        answer("Yes");
        waitToast("Submitted");
        assertEquals("Scored", text(detail.getWindow().getDecorView(), R.id.tv_submit));
        assertFalse(detail.findViewById(R.id.tv_submit).isEnabled());
        Map<String, Integer> given = stored().scores.get("3/2");
        assertEquals(Integer.valueOf(4), given.get("13"));
        assertEquals(Integer.valueOf(5), given.get("14"));
        // The guest left untouched is stored as 0, not left out.
        assertEquals(Integer.valueOf(0), given.get("12"));

        // A copy of the detail screen's intent opens the same session as a new screen.
        Intent again = new Intent(detail.getIntent());
        ScoreDetailActivity reopened = Robolectric.buildActivity(ScoreDetailActivity.class, again).setup().get();
        RecyclerView locked = reopened.findViewById(R.id.recycler_score_detail);
        waitRows(locked, 3);
        assertEquals("Scored", text(reopened.getWindow().getDecorView(), R.id.tv_submit));
        assertFalse(reopened.findViewById(R.id.tv_submit).isEnabled());
        // Taps star 1 on the locked screen; the rating must stay 4, so a scored row ignores
        // touches.
        star(locked, 0, 1);
        StarBarView first = locked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.starbar);
        assertEquals(4f, first.getStarRating(), 0f);
    }
}
