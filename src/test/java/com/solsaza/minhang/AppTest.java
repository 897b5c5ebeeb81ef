package com.solsaza.minhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.com.jack.baselibrary.utils.SharedPreferencesUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;

import minhang.backend.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: Robolectric, the backend stand-in started once (per sandbox) on a free loopback port with
 * {@code minhang.server} set to it, and its state put back to the seed data before every test. Chinese unless
 * {@link #english()} is called before launching a screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = Backend.start(0);
            System.setProperty("minhang.server", backend.baseUrl());
        }
        backend.reset();
        // the app's process is new in every test: no screens of an earlier one on the event bus, no download tasks,
        // clicks taken (a click whose re-enabling post went to a screen that is gone would swallow all later ones)
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        OkDownload.getInstance().getTaskMap().clear();
        MainActivity.lastPos = 0;
        language(Locale.CHINESE);
        SharedPreferencesUtil.init(RuntimeEnvironment.getApplication());
    }

    /** Screens launched from now on are English (pref isChinese too). */
    protected static void english() {
        language(Locale.ENGLISH);
        SharedPreferencesUtil.setPrefBoolean("isChinese", false);
    }

    /** The whole app takes the language, as the language picker does (BaseActivity.switchLanguage). */
    private static void language(Locale locale) {
        Locale.setDefault(locale);
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /** Stores what a login of this seed account stores (see LoginActivity). */
    protected static void loggedInAs(String userId) {
        Backend.User u = backend.user(userId);
        SharedPreferencesUtil.setPrefBoolean("isLogin", true);
        SharedPreferencesUtil.setPrefString("userId", u.id);
        SharedPreferencesUtil.setPrefString("groupid", u.groupid);
        SharedPreferencesUtil.setPrefBoolean("isDui", u.isDui());
        SharedPreferencesUtil.setPrefBoolean("isChinese", Locale.CHINESE.equals(Locale.getDefault()));
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's threads); fails after timeoutMs. */
    protected static void idleUntil(String what, long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what + "; last toast: " + lastToast());
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until no request is open and the screens have handled the replies. */
    protected static void idleUntilAnswered() {
        idleUntil("replies", 10000, () -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        idle();
    }

    /** Waits for this toast (the server's msg or a screen's check). */
    protected static void waitToast(String text) {
        idleUntil("toast \"" + text + "\"", 10000, () -> text.equals(lastToast()));
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
    }

    /** The screen the activity started last (null if none), taken off the list. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets pending layout passes and animations run. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Waits until the list shows this many rows (wrappers' rows included). */
    protected static void waitRows(RecyclerView list, int rows) {
        idleUntil(rows + " rows", 10000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        settle();
    }

    /** Opens the screen the activity started last, checking which one it is. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return opened;
    }

    /** The text of the view under root (null if there is none). */
    protected static String text(View root, int id) {
        TextView view = root == null ? null : root.findViewById(id);
        return view == null ? null : view.getText().toString();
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
