package com.solsaza.minhang.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.solsaza.minhang.AppTest;
import com.solsaza.minhang.MainActivity;

import org.junit.Before;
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

    /** Waits until the web view has been told to load this server page. */
    protected static void waitPage(Activity a, int webView, String path) {
        WebView w = a.findViewById(webView);
        idleUntil(path, 10000, () -> backend.uploadUrl(path).equals(shadowOf(w).getLastLoadedUrl()));
    }
}
