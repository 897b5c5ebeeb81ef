/*
 * Covers the liaison centre as seeded user 2: the grouped guest list and a guest's seat detail,
 * guest maintenance with paging, submission and reload, a closed maintenance session, and the
 * shared messages, documents and PDF viewer. openFromCentre goes through MainActivity's second
 * bottom-bar entry and returns the activity that a centre control starts; start builds any
 * activity from an intent and idles. Rows are read through ForumTest's row and waitRow. The
 * maintenance icons are checked by sampling the middle pixel of the bitmap Glide bound to them and
 * comparing it, with a small tolerance, to GREEN and GREY.
 */
package com.solsaza.minhang.forum;

import static com.solsaza.minhang.forum.ForumTest.row;
import static com.solsaza.minhang.forum.ForumTest.waitRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solsaza.minhang.AppTest;
import com.solsaza.minhang.MainActivity;
import com.solsaza.minhang.R;
import com.solsaza.minhang.ShowPdfActivity;
import com.solsaza.minhang.acitvity.duijie.GuestDetailActivity;

import java.io.File;

import minhang.backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Liaison centre (the liaison account): my guests and a guest's detail, guest maintenance, shared information, the file viewer. */
public class LiaisonTest extends AppTest {

    /** Logs in as the liaison, starts the main screen, opens the liaison centre tab and taps the view; returns the screen it opens. */
    private static Activity openFromCentre(int id) {
        // The liaison's login has to exist before MainActivity starts, so it comes first.
        loggedInAs("2");
        MainActivity main = launch(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bottombar)).getChildAt(1).performClick();
        idle();
        click(main, id);
        // Robolectric records the intent a click starts without launching it, so nextStarted takes
        // the intent and start builds the activity from it.
        return start(nextStarted(main));
    }

    private static Activity start(Intent intent) {
        try {
            // The class is resolved from the intent's component name, so the same helper starts
            // any screen of the app with that intent's extras.
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded fails the test as an AssertionError instead of a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    private static void clickInRow(RecyclerView list, int position, int id) {
        View row = row(list, position);
        (id == 0 ? row : row.findViewById(id)).performClick();
        idle();
    }

    /** Colours of the row icons: "1" (whweixuanzhong) and "0" (whxuanze). */
    private static final int GREEN = 0x009f1e;
    private static final int GREY = 0xb8c4d6;

    /** The colour in the middle of the picture Glide put in the row's icon (0 while none). */
    private static int colour(View row, int id) {
        Drawable d = ((ImageView) row.findViewById(id)).getDrawable();
        // During Glide's cross-fade the picture sits in a TransitionDrawable whose layer 1 is the
        // new picture; getCurrent then unwraps a state drawable.
        if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(1);
        if (d != null) d = d.getCurrent();
        if (!(d instanceof GlideBitmapDrawable)) return 0;
        Bitmap b = ((GlideBitmapDrawable) d).getBitmap();
        // The alpha byte is masked off so the result can be compared with the 24-bit constants.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) & 0xffffff;
    }

    /** Glide scales the icon to its view, and the scaled middle pixel may differ from the drawn colour by a few steps a channel. */
    private static boolean near(int colour, int expected) {
        // Compares blue, green and red in turn (shifts 0, 8, 16); against GREEN 0x009f1e, the
        // pixel 0x05a21c passes because its differences 5, 3 and 2 are all at most 8.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((colour >> shift & 0xff) - (expected >> shift & 0xff)) > 8) return false;
        }
        return true;
    }

    @Test
    public void myGuestsByGroupThenOneGuestsSeat() {
        Activity guests = openFromCentre(R.id.rl_guest);
        RecyclerView groups = guests.findViewById(R.id.recycler_guestor);
        waitRow(groups, 0, R.id.tv_guest_type, "演讲嘉宾");
        // The third group has no guests, so its nolist placeholder is shown.
        assertEquals(View.VISIBLE, row(groups, 2).findViewById(R.id.nolist).getVisibility());
        RecyclerView invited = row(groups, 1).findViewById(R.id.recycler_guest_inner);
        assertEquals("精密制造有限公司", text(row(invited, 1), R.id.tv_guest_bumen));

        // Tapping the whole second row of the nested list starts GuestDetailActivity for that
        // guest.
        clickInRow(invited, 1, 0);
        Activity detail = start(nextStarted(guests));
        // The name is looked up under the content view, because text takes a parent view and an
        // id.
        idleUntil("guest detail", 10000, () -> "陈刚".equals(text(detail.findViewById(android.R.id.content), R.id.tv_name)));
        // A seated guest: the seat text is shown, the state reads finishSeat, iv_pai shows and
        // iv_icon is hidden.
        assertEquals("3排12号", ((TextView) detail.findViewById(R.id.tv_seat)).getText().toString());
        assertEquals(detail.getString(R.string.finishSeat), ((TextView) detail.findViewById(R.id.tv_pai)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_pai).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_icon).getVisibility());
        click(detail, R.id.tv_refresh);
        // The refresh puts up a dialog while it reloads; the test waits until it closes and checks
        // that the name is still there.
        assertNotNull(ShadowDialog.getLatestDialog());
        idleUntil("refreshed", 10000, () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("陈刚", text(detail.findViewById(android.R.id.content), R.id.tv_name));
    }

    private static Activity guestDetail(String id, String typeid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuestDetailActivity.class);
        // Opens the detail directly with the extras id and typeid, without going through the list.
        Activity detail = start(intent.putExtra("id", id).putExtra("typeid", typeid));
        // An empty name means the detail reply has not been bound yet.
        idleUntil("guest " + id, 10000, () -> !"".equals(text(detail.findViewById(android.R.id.content), R.id.tv_name)));
        return detail;
    }

    @Test
    public void speakerAwaitingSeatAndGuestInTheFreeArea() {
        loggedInAs("2");
        // Guest 502 with typeid 71 is still being seated: iv_icon shows, the state is paiweizhong
        // in red 0xffdc0101, and no seat is shown.
        Activity speaker = guestDetail("502", "71");
        assertEquals(View.VISIBLE, speaker.findViewById(R.id.iv_icon).getVisibility());
        TextView state = speaker.findViewById(R.id.tv_pai);
        assertEquals(speaker.getString(R.string.paiweizhong), state.getText().toString());
        assertEquals(0xffdc0101, state.getCurrentTextColor());
        assertEquals(View.GONE, speaker.findViewById(R.id.tv_seat).getVisibility());

        // Guest 503 with typeid 72 gets the seat text 自行选择区 and the state in green 0xff009f1e.
        Activity free = guestDetail("503", "72");
        assertEquals("自行选择区", ((TextView) free.findViewById(R.id.tv_seat)).getText().toString());
        assertEquals(0xff009f1e, ((TextView) free.findViewById(R.id.tv_pai)).getCurrentTextColor());
    }

    @Test
    public void englishSeatReadsRowThenSeat() {
        // The language is switched before login so the seat is written with the row before the
        // seat number.
        english();
        loggedInAs("2");
        Activity seated = guestDetail("504", "72");
        assertEquals("3 row, seat 12", ((TextView) seated.findViewById(R.id.tv_seat)).getText().toString());
    }

    /** The middle of the view across the window. */
    private static int middle(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The window x of the view's left edge plus half its width, so a header label and a row
        // icon can be compared by their centres.
        return at[0] + view.getWidth() / 2;
    }

    @Test
    public void maintenanceIsSubmittedStoredAndShownOnReload() {
        // The session opened by rg_1_1 shows tv_dinner with its text and an iv_wucan column in its
        // rows.
        Activity weihu = openFromCentre(R.id.rg_1_1);
        assertEquals("午餐", ((TextView) weihu.findViewById(R.id.tv_dinner)).getText().toString());
        RecyclerView list = weihu.findViewById(R.id.recycler_weihu);
        // Row 4 showing up means the first page is bound.
        waitRow(list, 4, R.id.tv_guest_name, "孙悦");
        SmartRefreshLayout refresh = weihu.findViewById(R.id.smartRefreshLayout);
        // a failed next page stops the spinner, and the next pull asks for that page again
        backend.action("content", "jiabin_weihu", r -> {
            throw new IllegalStateException("database down");
        });
        // With jiabin_weihu throwing on the server, this load-more fails; the spinner must still
        // stop.
        refresh.autoLoadMore();
        idleUntil("the spinner stops", 10000, () -> !refresh.isLoading());
        // reset restores the normal actions, so the next pull asks again for the page that failed
        // and row 6 appears.
        backend.reset();
        refresh.autoLoadMore();
        waitRow(list, 6, R.id.tv_guest_name, "李明");

        // Toggles iv_canhui in row 0 and iv_wucan in row 6 before submitting.
        clickInRow(list, 0, R.id.iv_canhui);
        clickInRow(list, 6, R.id.iv_wucan);
        click(weihu, R.id.ensure);
        // The confirmation is a fragment tagged dialog, so its view comes from the fragment
        // manager and its button is found by the confirm text.
        View dialog = ((FragmentActivity) weihu).getSupportFragmentManager().findFragmentByTag("dialog").getView();
        withText(dialog, weihu.getString(R.string.confirm)).performClick();
        waitToast("提交成功");
        // A successful submit closes the maintenance screen.
        assertTrue(weihu.isFinishing());

        // Starting it again from the same intent loads the stored values from the backend.
        Activity reloaded = start(weihu.getIntent());
        RecyclerView again = reloaded.findViewById(R.id.recycler_weihu);
        waitRow(again, 0, R.id.tv_guest_name, "王建国");
        // Glide binds the icons asynchronously and scales them, so the check polls and compares
        // the sampled colours with near instead of exactly.
        idleUntil("stored values", 10000, () -> near(colour(row(again, 0), R.id.iv_canhui), GREY)
                && near(colour(row(again, 0), R.id.iv_wucan), GREEN));
    }

    @Test
    public void closedMaintenanceRefusesChanges() {
        Activity weihu = openFromCentre(R.id.rg_2_2);
        // The session opened by rg_2_2 hides tv_dinner, and its rows hide iv_wucan.
        assertEquals(View.GONE, weihu.findViewById(R.id.tv_dinner).getVisibility());
        RecyclerView list = weihu.findViewById(R.id.recycler_weihu);
        waitRow(list, 0, R.id.tv_guest_name, "王建国");
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_wucan).getVisibility());
        // without the meal column the rows' attend icons stand under the header's 参会
        View attend = withText(weihu.findViewById(android.R.id.content), "参会");
        // After the column is hidden the list is laid out again, and row 0's attend icon must
        // centre under the header text 参会 within 1 px.
        list.requestLayout();
        settle();
        assertEquals(middle(attend), middle(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_canhui)), 1);
        clickInRow(list, 0, R.id.iv_canhui);
        // On a closed session, tapping an icon only shows this toast.
        assertEquals("嘉宾维护已经结束", lastToast());
    }

    @Test
    public void messagesPageToTheEndAndAPdfOpensInTheViewer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity share = openFromCentre(R.id.rl_share_information);
        RecyclerView messages = share.findViewById(R.id.recycler_message);
        waitRow(messages, 0, R.id.tv_message_type, "会后事项");
        SmartRefreshLayout refresh = share.findViewById(R.id.smartRefreshLayout);
        // a next page that fails, or comes without a result, is asked for again by the next pull
        backend.action("content", "msg_list", r -> {
            throw new IllegalStateException("database down");
        });
        // First failure: the server throws and the spinner stops.
        refresh.autoLoadMore();
        idleUntil("the spinner stops", 10000, () -> !refresh.isLoading());
        // Second failure: a reply without a result, made by Backend.fail; the spinner stops again.
        backend.action("content", "msg_list", r -> Backend.fail("系统繁忙"));
        refresh.autoLoadMore();
        idleUntil("the spinner stops", 10000, () -> !refresh.isLoading());
        backend.reset();
        // Once reset, the next pull asks again for the same page and row 6 appears.
        refresh.autoLoadMore();
        waitRow(messages, 6, R.id.tv_message_type, "会议通知");
        refresh.autoLoadMore();
        // One more pull reaches the end: the footer at row 7 shows nomore and load-more gets
        // turned off.
        idleUntil("no more", 10000, () -> share.getString(R.string.nomore).equals(text(row(messages, 7), R.id.foot_text)));
        assertEquals(false, refresh.isEnableLoadMore());

        RecyclerView documents = share.findViewById(R.id.recycler_ziliao);
        assertEquals("工作分工", text(row(documents, 2), R.id.tv_ziliao));
        // The third document has nothing to download, so tapping it only shows the wuneirongxiazai
        // toast.
        clickInRow(documents, 2, 0);
        assertEquals(share.getString(R.string.wuneirongxiazai), lastToast());
        clickInRow(documents, 0, 0);
        Intent open = nextStarted(share);
        assertEquals(ShowPdfActivity.class.getName(), open.getComponent().getClassName());
        // The first document's intent names ShowPdfActivity, and start builds it.
        Activity viewer = start(open);
        File file = new File(Environment.getExternalStorageDirectory(), "minhang/jiabin.pdf");
        ViewGroup view = viewer.findViewById(R.id.mSuperFileView);
        idleUntil("document shown", 10000, () -> view.getChildCount() > 0);
        // The viewer stores the file as minhang/jiabin.pdf under external storage and shows its
        // name as the first child of the file view.
        assertTrue(file.isFile());
        assertEquals("jiabin.pdf", ((TextView) view.getChildAt(0)).getText().toString());

        // a second open shows the stored file at once (a download would report on the main looper), and closes cleanly
        ActivityController<ShowPdfActivity> second = Robolectric.buildActivity(ShowPdfActivity.class, open).setup();
        // Read right after setup with no idle, so the name is there only because the stored file
        // was found on disk.
        ViewGroup shown = second.get().findViewById(R.id.mSuperFileView);
        assertEquals("jiabin.pdf", ((TextView) shown.getChildAt(0)).getText().toString());
        second.pause().stop().destroy();

        // opened without a path it shows no file, and does not fail
        ViewGroup none = Robolectric.buildActivity(ShowPdfActivity.class).setup().get().findViewById(R.id.mSuperFileView);
        // With no path in the intent, nothing is added to the file view.
        assertEquals(0, none.getChildCount());
    }
}
