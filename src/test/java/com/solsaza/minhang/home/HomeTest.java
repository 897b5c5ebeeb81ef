package com.solsaza.minhang.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.solsaza.minhang.AppTest;
import com.solsaza.minhang.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSettings;

/** Helpers of the home area's tests: the app after logging in, lists, pages, texts. */
public abstract class HomeTest extends AppTest {

    @Before
    public void overlayAllowed() {
        // the user has let the app draw its floating question button
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** The main screen as the login opens it, for a seed account. */
    protected static MainActivity start(String userId) {
        loggedInAs(userId);
        return launch(MainActivity.class);
    }

    /** Lets pending layout passes and animations run. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Waits until the list shows this many rows (wrappers' footers included). */
    protected static void waitRows(RecyclerView list, int rows) {
        idleUntil(rows + " rows", 10000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        settle();
    }

    /** Waits until the web view has been told to load this server page. */
    protected static void waitPage(Activity a, int webView, String path) {
        WebView w = a.findViewById(webView);
        idleUntil(path, 10000, () -> backend.uploadUrl(path).equals(shadowOf(w).getLastLoadedUrl()));
    }

    /** Opens the screen the activity started last, checking which one it is. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return opened;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The view showing exactly this text under root, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
