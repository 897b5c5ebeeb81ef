/*
 * Drives the data centre screen through its four tabs and checks what each page shows, including a
 * document download in English and one that keeps running after the screen is destroyed. The page
 * helper selects a tab, finds the attached fragment of the requested type and waits until its
 * texts contain an expected string, so assertions run only once that page's content is on screen.
 * Every test starts logged in as account 1 with storage permissions granted, through the base
 * class.
 */
package com.solsaza.minhang.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.solsaza.minhang.R;
import com.solsaza.minhang.acitvity.main.DataCenterActivity;
import com.solsaza.minhang.fragment.main.DownloadsFragment;
import com.solsaza.minhang.fragment.main.MeetingGuideFragment;
import com.solsaza.minhang.fragment.main.MeetingHotelFragment;
import com.solsaza.minhang.fragment.main.TransFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Data centre: guide, hotel, transport and documents, one tab each. */
public class DataCenterTest extends MeetingTest {

    /** Opens the data centre on the given tab and waits until its page shows the text. */
    private static View page(DataCenterActivity a, int tab, Class<? extends Fragment> type, String text) {
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(tab).select();
        // Lets the tab change run before the fragment manager's list is read.
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // The fragment can be attached before its content arrives, so the wait is on the
                // expected text rather than on the fragment itself.
                idleUntil(text, 10000, () -> texts(f.getView()).contains(text));
                return f.getView();
            }
        }
        // Reached when no attached fragment matches the type, for example when the tab index and
        // the class disagree.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void showsTheMeetingGuide() {
        DataCenterActivity a = launch(DataCenterActivity.class);
        View guide = page(a, 0, MeetingGuideFragment.class, "参会须知");
        assertTrue(texts(guide).get(1).startsWith("1. 请于5月16日8:00起"));
    }

    @Test
    public void showsTheHotelInEnglish() {
        // Called before launch, so the screen is created after the language is switched.
        english();
        DataCenterActivity a = launch(DataCenterActivity.class);
        assertEquals("Hotel", ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).getText());
        View hotel = page(a, 1, MeetingHotelFragment.class, "Institute Hotel");
        assertTrue(texts(hotel).get(1).contains("450 yuan"));
    }

    @Test
    public void showsEachWayOfTransportWithItsIcon() {
        DataCenterActivity a = launch(DataCenterActivity.class);
        View trans = page(a, 2, TransFragment.class, "出租车");
        List<String> texts = texts(trans);
        // Texts come in layout order and each mode is followed by one more text, so the first two
        // mode names sit at index 0 and 2.
        assertEquals("地铁", texts.get(0));
        assertEquals("公交", texts.get(2));
        // findViewById returns the first matching view in the tree, the first row's icon, which
        // belongs to 地铁.
        ImageView icon = trans.findViewById(R.id.iv_trans);
        assertEquals(R.mipmap.jiaotong_ditie, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void downloadsADocumentInEnglish() throws Exception {
        english();
        DataCenterActivity a = launch(DataCenterActivity.class);
        View docs = page(a, 3, DownloadsFragment.class, "Delegate guide");
        docs.findViewById(R.id.iv_download).performClick();
        // Waits for a toast starting with the prefix and reads the file whose path follows it.
        String text = downloaded("Saved to: ");
        assertTrue(lastToast().endsWith("download/delegate_guide.txt"));
        assertTrue(text.contains("Institute Hotel"));
        assertTrue(text.contains("Taxi: About 40 minutes"));
    }

    @Test
    public void aDownloadGoesOnWithoutTheClosedDataCentre() {
        // Built directly rather than through launch, so the test keeps the controller and can
        // drive the lifecycle down to destroy.
        ActivityController<DataCenterActivity> screen = Robolectric.buildActivity(DataCenterActivity.class).setup();
        View docs = page(screen.get(), 3, DownloadsFragment.class, "参会指南");
        docs.findViewById(R.id.iv_download).performClick();
        screen.pause().stop().destroy();
        // Takes the first task in OkDownload's map; iterator().next() throws if the click created
        // no task.
        DownloadTask task = OkDownload.getInstance().getTaskMap().values().iterator().next();
        // An empty listener list shows the destroyed screen left no callbacks on the task.
        assertTrue(task.listeners.isEmpty());
        // The task must still reach FINISH with the screen gone.
        idleUntil("the file", 10000, () -> task.progress.status == Progress.FINISH);
        idle();
    }
}
