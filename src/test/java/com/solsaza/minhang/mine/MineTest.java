package com.solsaza.minhang.mine;

import static org.junit.Assert.assertEquals;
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

import com.solsaza.minhang.AppTest;
import com.solsaza.minhang.MainActivity;
import com.solsaza.minhang.R;

import java.time.Duration;
import java.util.Locale;

import minhang.backend.MineActions;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** Helpers of the Sign-up and Mine tests: the app after logging in, its tabs, lists and texts. */
public abstract class MineTest extends AppTest {

    @Before
    public void overlayAllowed() {
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** The main screen as the login opens it for a seed account, on the given bottom tab. */
    protected static MainActivity start(String userId, int tab) {
        loggedInAs(userId);
        // as the language picker does (BaseActivity.switchLanguage): the whole app takes the language
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(Locale.getDefault());
        res.updateConfiguration(config, res.getDisplayMetrics());
        MainActivity a = launch(MainActivity.class);
        ((ViewGroup) a.findViewById(R.id.bottombar)).getChildAt(tab).performClick();
        settle();
        return a;
    }

    protected static MineActions.State stored() {
        return MineActions.state(backend);
    }

    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    protected static void waitRows(RecyclerView list, int rows) {
        idleUntil(rows + " rows", 10000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        settle();
    }

    protected static void waitText(View root, int id, String text) {
        try {
            idleUntil("text " + text, 10000, () -> text.equals(text(root, id)));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + text(root, id));
        }
    }

    /** Opens the screen the activity started last, checking which one it is. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = nextStarted(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return opened;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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
