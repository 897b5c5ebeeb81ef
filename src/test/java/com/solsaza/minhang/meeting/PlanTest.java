/*
 * Checks the forum schedule screen: the rows of each day tab, downloading the schedule as a text
 * file in English, and sharing its link. open waits for the first visible rows. shareTo opens the
 * share board, picks a platform by its label and returns the one share that click recorded. The
 * tests then compare that share with the backend's page URLs and check the closing toast.
 */
package com.solsaza.minhang.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.design.widget.TabLayout;

import com.solsaza.minhang.R;
import com.solsaza.minhang.acitvity.main.PlanActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Forum schedule per day (a=richeng): rows, download, share. */
public class PlanTest extends MeetingTest {

    private static PlanActivity open() {
        PlanActivity a = launch(PlanActivity.class);
        // Rows appear only once the schedule arrives, so every test starts after the first visible
        // text.
        idleUntil("schedule rows", 10000, () -> texts(a.findViewById(R.id.recycler_plan)).size() > 0);
        return a;
    }

    @Test
    public void showsTheScheduleOfEachDay() {
        PlanActivity a = open();
        List<String> day1 = texts(a.findViewById(R.id.recycler_plan));
        assertEquals("上午 开幕式", day1.get(0));
        assertTrue(day1.contains("主旨演讲：民航高质量发展"));
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).select();
        // The wait is on a second-day entry, so the assertion below cannot read day one's rows.
        idleUntil("second day", 10000, () -> texts(a.findViewById(R.id.recycler_plan)).contains("论坛总结与闭幕"));
        assertEquals("上午 专题论坛", texts(a.findViewById(R.id.recycler_plan)).get(0));
    }

    @Test
    public void downloadsTheScheduleInEnglish() throws Exception {
        english();
        PlanActivity a = open();
        click(a, R.id.download);
        String text = downloaded("Saved to: ");
        assertTrue(text.contains("May 17"));
        assertTrue(text.contains("09:30-10:30  Keynote: quality growth of civil aviation  (Guest speaker)"));
    }

    private static ShareAction shareTo(PlanActivity a, String platform) {
        // Counting before the click lets the helper pick out the share this click adds, even when
        // earlier shares are recorded.
        int before = UMShareAPI.get(a).getShared().size();
        click(a, R.id.share);
        AlertDialog board = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> words = Arrays.asList(shadowOf(board).getItems());
        // The board's items are platform labels, which change with the language; indexOf turns the
        // label into its position.
        shadowOf(board).clickOnItem(words.indexOf(platform));
        idle();
        List<ShareAction> shared = UMShareAPI.get(a).getShared();
        // Exactly one new share must be recorded, so shared.get(before) is that new entry.
        assertEquals(before + 1, shared.size());
        return shared.get(before);
    }

    @Test
    public void sharesTheScheduleLinkToWeChat() {
        PlanActivity a = open();
        ShareAction share = shareTo(a, "微信");
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals(backend.uploadUrl("meeting/richeng.html"), share.getWeb().toUrl());
        assertEquals("日程安排", share.getWeb().getDescription());
        assertEquals("分享成功", lastToast());
    }

    @Test
    public void sharesTheScheduleAsTextToSinaInEnglish() {
        english();
        PlanActivity a = open();
        ShareAction share = shareTo(a, "Sina");
        assertEquals(SHARE_MEDIA.SINA, share.getPlatform());
        // In English the page is richeng_en.html, and Sina gets it at the end of the share text
        // rather than as a web link.
        assertTrue(share.getText().endsWith(backend.uploadUrl("meeting/richeng_en.html")));
        assertEquals("Shared", lastToast());
    }
}
