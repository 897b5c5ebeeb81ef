/*
 * Walks through the forum tab of MainActivity as seeded user 1: the banner and each day's
 * sessions, downloading a speech's material, a speech's detail, a discussion's guests, and back
 * navigation between these views. openForum logs in, launches the main screen, taps the third
 * entry of the bottom bar and keeps the LunTanFragment1 view in forum. Every test starts from
 * there except the download one that builds its own ActivityController so it can destroy the
 * screen. row forces a layout before looking up a holder, and waitRow and idleUntil keep the main
 * looper running until backend replies are bound; backend.action swaps an action's reply to test
 * failures.
 */
package com.solsaza.minhang.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.solsaza.minhang.AppTest;
import com.solsaza.minhang.MainActivity;
import com.solsaza.minhang.R;
import com.solsaza.minhang.fragment.LunTanFragment1;

import java.io.File;
import java.nio.file.Files;

import minhang.backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Forum tab (a Chinese attendee): banner, day tabs, material download, speech detail, discussion, back out. */
public class ForumTest extends AppTest {

    /**
     * Kept so the tests can press back and read the title bar's back arrow.
     */
    private MainActivity main;
    /**
     * The forum fragment's root view; visibility looks up the list and both detail frames inside
     * it.
     */
    private View forum;

    /** Logs in as the Chinese attendee, starts the app's main screen and opens the forum tab with day 1 loaded. */
    private RecyclerView openForum() {
        loggedInAs("1");
        main = launch(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bottombar)).getChildAt(2).performClick();
        // Lets the tab switch run before the fragment manager is searched.
        idle();
        // The main screen hosts several fragments, so the forum one is picked by its type.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LunTanFragment1) forum = f.getView();
        }
        RecyclerView list = forum.findViewById(R.id.recycler_luntan);
        // The first row showing the day 1 keynote title means the sessions have been loaded and
        // bound.
        waitRow(list, 0, R.id.tv_luntan_title, "主旨演讲：智慧城市建设");
        return list;
    }

    /** The row's view once the list is laid out (null while the row does not exist). */
    static View row(RecyclerView list, int position) {
        // Measures and lays out the list at a fixed 480 by 4000 px so that holders get bound for
        // every position that fits; a position not bound gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static void waitRow(RecyclerView list, int position, int id, String text) {
        // The description names the row and the text so a timeout says which row did not show up.
        idleUntil("row " + position + " \"" + text + "\"", 10000, () -> text.equals(text(row(list, position), id)));
    }

    private void clickInRow(RecyclerView list, int position, int id) {
        // Clicks the child view directly, then idles so the requests and view changes the click
        // starts have run before the caller checks.
        row(list, position).findViewById(id).performClick();
        idle();
    }

    private int visibility(int id) {
        return forum.findViewById(id).getVisibility();
    }

    private int backArrow() {
        // The title bar's left view is the back arrow: VISIBLE while a detail or discussion is
        // open, INVISIBLE on the list.
        return main.getTitlebar().getLeftView().getVisibility();
    }

    @Test
    public void bannerAndTheSessionsOfEachDay() {
        RecyclerView list = openForum();
        // The banner widget holds a ViewPager as its first child; its adapter reaching 3 pages
        // means the banner list has loaded.
        ViewPager banner = (ViewPager) ((ViewGroup) forum.findViewById(R.id.main_fragment_banner)).getChildAt(0);
        idleUntil("banner", 10000, () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        assertEquals("王建国", text(row(list, 0), R.id.tv_fayan));
        assertEquals("圆桌论坛：产业协同发展", text(row(list, 1), R.id.tv_luntan_title));
        // The second session is a discussion, and its nested list holds two guests.
        assertEquals(2, ((RecyclerView) row(list, 1).findViewById(R.id.recycler_taolun)).getAdapter().getItemCount());

        ((TabLayout) forum.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Selecting the second day's tab reloads the list with that day's sessions.
        waitRow(list, 0, R.id.tv_luntan_title, "专题演讲：绿色低碳转型");
        assertEquals("圆桌论坛：开放创新生态", text(row(list, 1), R.id.tv_luntan_title));

        // a reply without sessions keeps the ones shown
        backend.action("content", "zhibo", r -> Backend.fail("系统繁忙"));
        ((TabLayout) forum.findViewById(R.id.tablayout)).getTabAt(0).select();
        // With the zhibo action answering a failure, the switch back to day 1 gets no sessions,
        // and the list must keep day 2's rows rather than empty itself.
        idleUntilAnswered();
        assertEquals("专题演讲：绿色低碳转型", text(row(list, 0), R.id.tv_luntan_title));
    }

    @Test
    public void materialIsDownloadedAndItsPathShown() throws Exception {
        // The material is written under external storage, so both storage permissions are granted
        // before the download is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView list = openForum();
        clickInRow(list, 0, R.id.ll_down);
        File file = new File(Environment.getExternalStorageDirectory(), "download/speech_101.pdf");
        // The toast joins the downto string with the file's absolute path, download/speech_101.pdf
        // under external storage.
        waitToast(main.getString(R.string.downto) + file.getAbsolutePath());
        // ISO-8859-1 maps every byte to one character, so the binary file reads without errors and
        // the first four characters are the file's first four bytes.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void aDownloadGoesOnWithoutTheClosedForum() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loggedInAs("1");
        // Built through a controller instead of launch so the test can take the screen through
        // pause, stop and destroy itself.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        main = app.get();
        ((ViewGroup) main.findViewById(R.id.bottombar)).getChildAt(2).performClick();
        idle();
        RecyclerView list = main.findViewById(R.id.recycler_luntan);
        waitRow(list, 0, R.id.tv_luntan_title, "主旨演讲：智慧城市建设");
        clickInRow(list, 0, R.id.ll_down);
        // The screen is destroyed while the download runs; the task must drop the forum's
        // listeners and still reach FINISH.
        app.pause().stop().destroy();
        // Takes the first task in OkDownload's map, the download just started.
        DownloadTask task = OkDownload.getInstance().getTaskMap().values().iterator().next();
        assertTrue(task.listeners.isEmpty());
        idleUntil("the file", 10000, () -> task.progress.status == Progress.FINISH);
        // A last idle runs whatever the finished task posts to the main looper with no screen
        // left.
        idle();
    }

    @Test
    public void speechDetailWithBackArrowThenBackToTheList() {
        RecyclerView list = openForum();
        clickInRow(list, 0, R.id.tv_look_detail);
        // Opening a speech hides the list, shows framelayout and turns the back arrow on; back
        // reverses all three.
        assertEquals(View.GONE, visibility(R.id.recycler_luntan));
        assertEquals(View.VISIBLE, visibility(R.id.framelayout));
        assertEquals(View.VISIBLE, backArrow());
        View detail = forum.findViewById(R.id.framelayout);
        // The job title appearing means the speech detail request has answered, and the WebView
        // has loaded that speech's page from uploads.
        idleUntil("speech detail", 10000, () -> "城市规划研究院 院长".equals(text(detail, R.id.tv_job)));
        assertEquals("王建国", text(detail, R.id.tv_fayan));
        assertEquals("主旨演讲：智慧城市建设", text(detail, R.id.tv_luntan_title));
        String page = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(page, page.endsWith("/uploads/forum/speech_101.html"));

        main.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, visibility(R.id.recycler_luntan));
        assertEquals(View.GONE, visibility(R.id.framelayout));
        assertEquals(View.INVISIBLE, backArrow());
    }

    @Test
    public void discussionGuestsThenOneSpeechThenBackStepByStep() {
        RecyclerView list = openForum();
        // The second row is a discussion, so its detail opens framelayout1 and not framelayout.
        clickInRow(list, 1, R.id.tv_look_detail);
        assertEquals(View.VISIBLE, visibility(R.id.framelayout1));
        assertEquals(View.VISIBLE, backArrow());
        View discussion = forum.findViewById(R.id.framelayout1);
        RecyclerView guests = discussion.findViewById(R.id.recycler_discuss);
        waitRow(guests, 1, R.id.tv_fayan, "陈刚");
        assertEquals("圆桌论坛：产业协同发展", text(discussion, R.id.tv_luntan_title));
        assertEquals("5月16日 10:00-11:30", text(row(guests, 0), R.id.tv_time));

        // Opening one guest's speech from the discussion swaps framelayout1 for framelayout, so
        // back takes two steps: first to the discussion, keeping the arrow, then to the list,
        // hiding it.
        clickInRow(guests, 1, R.id.tv_look_detail);
        assertEquals(View.VISIBLE, visibility(R.id.framelayout));
        assertEquals(View.GONE, visibility(R.id.framelayout1));
        View detail = forum.findViewById(R.id.framelayout);
        assertEquals("陈刚", text(detail, R.id.tv_fayan));
        assertEquals("制造企业 总经理", text(detail, R.id.tv_job));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/uploads/forum/talk_12_2.html"));

        main.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, visibility(R.id.framelayout1));
        assertEquals(View.GONE, visibility(R.id.framelayout));
        assertEquals(View.VISIBLE, backArrow());
        main.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, visibility(R.id.recycler_luntan));
        assertEquals(View.GONE, visibility(R.id.framelayout1));
        assertEquals(View.INVISIBLE, backArrow());
    }

    @Test
    public void anotherDayTabClosesAnOpenDiscussion() {
        RecyclerView list = openForum();
        clickInRow(list, 1, R.id.tv_look_detail);
        ((TabLayout) forum.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Changing day while a discussion is open goes straight back to the new day's list and
        // hides the back arrow.
        waitRow(list, 0, R.id.tv_luntan_title, "专题演讲：绿色低碳转型");
        assertEquals(View.VISIBLE, visibility(R.id.recycler_luntan));
        assertEquals(View.GONE, visibility(R.id.framelayout1));
        assertEquals(View.INVISIBLE, backArrow());
    }
}
