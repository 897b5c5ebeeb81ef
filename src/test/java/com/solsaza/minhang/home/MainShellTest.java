/*
 * Robolectric tests of the main screen's frame. They cover bottom bars and titles for each account
 * and language, the liaison account's password and log-out entries, the floating question button,
 * double back to exit, and the update check against the stub's version. The tab, title and page
 * helpers read the bottombar, the title bar and the ViewPager. Account "1" gets four tabs in
 * Chinese, "3" gets three in English, and "2" gets a two-page pager whose tabs 2 and 3 open other
 * screens instead of pages.
 */
package com.solsaza.minhang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import base.com.jack.baselibrary.utils.SharedPreferencesUtil;

import com.solsaza.minhang.MainActivity;
import com.solsaza.minhang.R;
import com.solsaza.minhang.acitvity.LoginActivity;
import com.solsaza.minhang.acitvity.mine.ModifyPasswordActivity;
import com.solsaza.minhang.acitvity.mine.PutQuestionActivity;

import floatwindow.xishuang.float_lib.FloatActionController;

import java.io.File;
import java.security.Permission;

import minhang.backend.HomeActions;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen: bottom bars and titles, log out, back, update check. */
public class MainShellTest extends HomeTest {

    /**
     * idle() runs after the click so the page change and title update have happened before the
     * assertions read them.
     */
    private static void tab(MainActivity a, int i) {
        ((ViewGroup) a.findViewById(R.id.bottombar)).getChildAt(i).performClick();
        idle();
    }

    private static String title(MainActivity a) {
        return a.getTitlebar().getTitleView().getText().toString();
    }

    private static int page(MainActivity a) {
        return ((ViewPager) a.findViewById(R.id.main_viewpager)).getCurrentItem();
    }

    @Test
    public void attendeeBarInChineseHasFourTabsWithTitles() {
        MainActivity a = start("1");
        assertEquals(4, ((ViewGroup) a.findViewById(R.id.bottombar)).getChildCount());
        // On the home tab the title bar's height is 0, so no title shows there.
        assertEquals(0, a.getTitlebar().getLayoutParams().height);
        tab(a, 1);
        assertEquals("参会报名", title(a));
        tab(a, 2);
        assertEquals("论坛现场", title(a));
        tab(a, 3);
        assertEquals(3, page(a));
        assertEquals("个人中心", title(a));
    }

    @Test
    public void attendeeBarInEnglishHasThreeTabsWithTitles() {
        english();
        MainActivity a = start("3");
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.bottombar)).getChildCount());
        tab(a, 1);
        assertEquals("Registration", title(a));
        tab(a, 2);
        // In English, tab 2 already leads to page 2, the personal center.
        assertEquals(2, page(a));
        assertEquals("Personal Center", title(a));
    }

    @Test
    public void liaisonBarOpensPasswordAndLogsOutAfterConfirming() {
        MainActivity a = start("2");
        // Account "2" opens on page 1 of a two-page adapter. Its tabs 2 and 3 therefore start the
        // password screen and the log-out dialog instead of changing pages.
        assertEquals(1, page(a));
        assertEquals(2, ((ViewPager) a.findViewById(R.id.main_viewpager)).getAdapter().getCount());
        tab(a, 2);
        assertEquals(ModifyPasswordActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        tab(a, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(withText(dialog.getWindow().getDecorView(), "确定退出登录吗？") != null);
        withText(dialog.getWindow().getDecorView(), "确定").performClick();
        idle();
        // The defaults, true and "", differ from the expected values, so these checks prove that
        // log-out wrote isLogin false and userId "0".
        assertFalse(SharedPreferencesUtil.getPrefBoolean("isLogin", true));
        assertEquals("0", SharedPreferencesUtil.getPrefString("userId", ""));
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals("退出成功", lastToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void questionButtonFloatsOnHomeForAttendeesOnly() {
        MainActivity a = start("1");
        // The controller is a single shared instance: it shows the button on the home tab and
        // hides it on tab 1.
        assertTrue(FloatActionController.getInstance().hasShown());
        tab(a, 1);
        assertFalse(FloatActionController.getInstance().hasShown());
        tab(a, 0);
        ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(1).performClick();
        assertEquals(PutQuestionActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // Starting as account "2" leaves the button hidden.
        start("2");
        assertFalse(FloatActionController.getInstance().hasShown());
    }

    @Test
    public void backTwiceOnHomeLeavesTheApp() {
        MainActivity a = start("1");
        a.onBackPressed();
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(a.isFinishing());
        // The second back calls System.exit. This manager turns that call into a SecurityException
        // so the test JVM keeps running, while the two checkPermission overrides allow every other
        // check.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            a.onBackPressed();
            fail("the app should have ended");
        } catch (SecurityException expected) {
            assertTrue(a.isFinishing());
        } finally {
            // The manager is removed even when the assertions fail, so later tests run without it.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void newerVersionIsDownloadedWithProgressAndHandedToTheInstaller() {
        // A server version of "2" makes the app see a newer release. The storage permissions let
        // the download write the apk to external storage.
        backend.<HomeActions.State>state("home", null).version = "2";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity a = start("1");
        // A one-element array lets the lambda store the intent it found, so the test can read it
        // after the wait.
        Intent[] install = new Intent[1];
        idleUntil("installer", 10000, () -> (install[0] = nextStarted(a)) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(Environment.getExternalStorageDirectory(), "download/minhang_2.apk");
        assertTrue(apk.length() > 0);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The progress dialog ends at 100 and is dismissed by the time the installer intent
        // starts.
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
    }

    @Test
    public void sameVersionDoesNothing() {
        MainActivity a = start("1");
        // The test waits for the check flag to be set, so the empty dialog and intent checks run
        // after the version check and not before it.
        idleUntil("version check", 10000, () -> SharedPreferencesUtil.getPrefBoolean("check", false));
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted(a));
    }
}
