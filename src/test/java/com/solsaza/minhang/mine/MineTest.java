package com.solsaza.minhang.mine;

import android.view.View;
import android.view.ViewGroup;

import com.solsaza.minhang.AppTest;
import com.solsaza.minhang.MainActivity;
import com.solsaza.minhang.R;

import minhang.backend.MineActions;

import org.junit.Before;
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
        MainActivity a = launch(MainActivity.class);
        ((ViewGroup) a.findViewById(R.id.bottombar)).getChildAt(tab).performClick();
        settle();
        return a;
    }

    protected static MineActions.State stored() {
        return MineActions.state(backend);
    }

    protected static void waitText(View root, int id, String text) {
        try {
            idleUntil("text " + text, 10000, () -> text.equals(text(root, id)));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + text(root, id));
        }
    }
}
