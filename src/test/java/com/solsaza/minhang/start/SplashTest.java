/*
 * Launches the start screen under Robolectric, taps a language choice, and follows the started
 * intent into a real LoginActivity to check the language and texts it shows. The choice is stored
 * under "isChinese" in SharedPreferencesUtil and is read back from the preferences and from the
 * next screen. A stored "isLogin" makes the start screen hide the picker and move on to
 * MainActivity only after a delay. The last test checks the floating question button across
 * stopping and restarting MainActivity.
 */
package com.solsaza.minhang.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import base.com.jack.baselibrary.utils.SharedPreferencesUtil;

import com.solsaza.minhang.AppTest;
import com.solsaza.minhang.MainActivity;
import com.solsaza.minhang.R;
import com.solsaza.minhang.acitvity.LoginActivity;
import com.solsaza.minhang.acitvity.SplashAcitivy;
import com.solsaza.minhang.util.LanguageUtil;

import floatwindow.xishuang.float_lib.FloatActionController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

/** The start screen, its language picker, the way on to the login or main screen; the app's front state. */
public class SplashTest extends AppTest {

    /**
     * Always builds LoginActivity, whatever component the intent names, so callers check the
     * component first where it matters. The intent is passed so its extras reach the new screen;
     * setup runs create, start and resume so its views exist.
     */
    private static Activity follow(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void pickerAsksInTheSystemLanguageAndEnglishOpensAnEnglishLogin() {
        SplashAcitivy splash = launch(SplashAcitivy.class);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_enter).getVisibility());
        assertEquals("Please select a language to enter", ((TextView) splash.findViewById(R.id.tv_check)).getText().toString());
        click(splash, R.id.english);
        // Default true, so a missing key fails as well as a wrong value.
        assertFalse(SharedPreferencesUtil.getPrefBoolean("isChinese", true));
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Activity login = follow(next);
        assertFalse(LanguageUtil.isChinese(login));
        assertEquals(View.GONE, login.findViewById(R.id.rl_layout1).getVisibility());
        assertEquals("Log in", ((TextView) login.findViewById(R.id.login)).getText().toString());
    }

    @Test
    public void chineseOpensAChineseLoginAndALaterEnglishPickAnEnglishOne() {
        // Starts in English so that picking Chinese is a change of language.
        english();
        SplashAcitivy splash = launch(SplashAcitivy.class);
        click(splash, R.id.chinese);
        assertTrue(SharedPreferencesUtil.getPrefBoolean("isChinese", false));
        Activity login = follow(nextStarted(splash));
        assertTrue(LanguageUtil.isChinese(login));
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_layout1).getVisibility());
        // back out, start again in the same process and pick the other language
        SplashAcitivy again = launch(SplashAcitivy.class);
        click(again, R.id.english);
        Activity englishLogin = follow(nextStarted(again));
        assertFalse(LanguageUtil.isChinese(englishLogin));
        assertEquals("Log in", ((TextView) englishLogin.findViewById(R.id.login)).getText().toString());
    }

    @Test
    public void storedLoginHidesThePickerAndOpensMainAfterTheGif() {
        english();
        // Stored before the launch, since the start screen decides its path while starting.
        SharedPreferencesUtil.setPrefBoolean("isLogin", true);
        // Taken before the launch so the measured time includes the start screen's whole wait.
        long start = System.currentTimeMillis();
        SplashAcitivy splash = launch(SplashAcitivy.class);
        // INVISIBLE rather than GONE: the picker is hidden without being removed from the layout.
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.ll_enter).getVisibility());
        assertFalse(LanguageUtil.isChinese(splash));
        // Nothing is started straight away; the move to MainActivity comes later.
        assertNull(nextStarted(splash));
        // A one-element array, because the lambda below can only capture effectively final locals;
        // it carries the intent out of the lambda.
        Intent[] next = new Intent[1];
        idleUntil("MainActivity", 10000, () -> (next[0] = nextStarted(splash)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // the placeholder GIF has three frames of 500 ms: 1500 ms + 1000 ms
        assertTrue(System.currentTimeMillis() - start >= 2500);
    }

    @Test
    public void theAppComingBackToTheFrontShowsTheQuestionButtonAgain() {
        // Makes Settings.canDrawOverlays report true under Robolectric, so the floating button may
        // be shown.
        ShadowSettings.setCanDrawOverlays(true);
        loggedInAs("1");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertTrue(FloatActionController.getInstance().hasShown());
        // Pausing and then stopping the only screen sends the app to the back.
        screen.pause().stop();
        idle();
        assertFalse(FloatActionController.getInstance().hasShown());
        // shown again on the front event, before the screen itself resumes
        screen.start();
        idle();
        assertTrue(FloatActionController.getInstance().hasShown());
    }
}
