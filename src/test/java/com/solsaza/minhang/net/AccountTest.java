/*
 * Drives the login, registration, password-recovery and password-change screens through their
 * views, then checks toasts, stored preferences, the next started screen and the passwords the
 * backend holds. Before each test the OkGo singleton's client is swapped for a copy that records
 * every request URL into urls, and after each test the saved client goes back. The tests share the
 * helpers logIn, typeOnKeyboard and changePassword. Tests that end with assertNoPasswordInUrls
 * check every URL recorded since that test's @Before.
 */
package com.solsaza.minhang.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import base.com.jack.baselibrary.utils.SharedPreferencesUtil;

import com.lzy.okgo.OkGo;
import com.solsaza.minhang.AppTest;
import com.solsaza.minhang.MainActivity;
import com.solsaza.minhang.R;
import com.solsaza.minhang.acitvity.FindPasswordActivity;
import com.solsaza.minhang.acitvity.LoginActivity;
import com.solsaza.minhang.acitvity.RegisteredActivity;
import com.solsaza.minhang.acitvity.mine.ModifyPasswordActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Log in, register, find password, change password (the relaunch when logged in: start.SplashTest). */
public class AccountTest extends AppTest {

    /**
     * The client OkGo had before this test, saved so restoreClient can put it back; the recording
     * client is built from it.
     */
    private OkHttpClient client;
    /**
     * Interceptors run on whichever thread executes the call, which need not be the test thread,
     * so this list must accept adds while the test reads it.
     */
    private final List<String> urls = new CopyOnWriteArrayList<>();

    @Before
    public void recordUrls() {
        // Read before replacing: OkGo is a singleton shared by all tests.
        client = OkGo.getInstance().getOkHttpClient();
        // newBuilder keeps the saved client's settings and interceptors, and the added interceptor
        // comes after them.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            // The full URL is recorded, query string included, so GET parameters are checked too.
            urls.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        }).build());
    }

    @After
    public void restoreClient() {
        // Without this, the next @Before would wrap the already wrapped client, stacking one more
        // recording interceptor per test onto the shared singleton.
        OkGo.getInstance().setOkHttpClient(client);
    }

    /** Passwords go in the form body, never in a URL that logs and caches keep. */
    private void assertNoPasswordInUrls() {
        // An empty list would pass the loop below vacuously, so at least one request must have
        // gone through the client.
        assertFalse(urls.isEmpty());
        // Matches the literal text "password" anywhere in the URL, such as a parameter of that
        // name, and puts the URL in the failure message.
        for (String url : urls) assertFalse(url, url.contains("password"));
    }

    /**
     * userField picks the phone or the e-mail field; the password always goes into et_user_pas.
     */
    private static void logIn(LoginActivity a, int userField, String user, String password) {
        type(a, userField, user);
        type(a, R.id.et_user_pas, password);
        click(a, R.id.login);
    }

    /** Types as a user does: touch the field, then tap the keys of the on-screen secure keyboard. */
    private static void typeOnKeyboard(LoginActivity a, int field, String text) {
        // Only a down event at (5, 5) inside the field is sent, with no up event; the keys are
        // then looked up under R.id.rootView, so this touch must have put them there.
        a.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        for (char c : text.toCharArray()) {
            // A character with no key gives null here, and performClick then throws
            // NullPointerException, failing the test.
            key(a.findViewById(R.id.rootView), String.valueOf(c)).performClick();
        }
    }

    /**
     * Depth-first search: the view itself first, then its children in index order. It returns the
     * first TextView whose text equals label exactly, or null if none does.
     */
    private static View key(View v, String label) {
        // EditText is a TextView, so it is excluded, or a field already holding the same text
        // could be picked instead of a key.
        if (v instanceof TextView && !(v instanceof EditText) && label.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View k = key(((ViewGroup) v).getChildAt(i), label);
            if (k != null) return k;
        }
        return null;
    }

    /**
     * isFinishing is true only once finish() has been called, so the login screen must close
     * itself after starting MainActivity.
     */
    private static void assertOpenedMain(android.app.Activity a) {
        Intent next = nextStarted(a);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void attendeeLogsInByPhoneInChinese() {
        LoginActivity a = launch(LoginActivity.class);
        // The layout is checked before typing; it is GONE in Chinese here, while
        // liaisonLogsInByEmailInEnglish checks rl_layout1 in English.
        assertEquals(View.GONE, a.findViewById(R.id.rl_layout).getVisibility());
        // The phone number goes through the on-screen keys, while the password is set directly
        // with type.
        typeOnKeyboard(a, R.id.et_user_tel, "13800000001");
        type(a, R.id.et_user_pas, "123456");
        click(a, R.id.login);
        waitToast("登录成功");
        assertTrue(SharedPreferencesUtil.getPrefBoolean("isLogin", false));
        assertEquals("1", SharedPreferencesUtil.getPrefString("userId", ""));
        // The default true means a missing key fails as well as a stored true.
        assertFalse(SharedPreferencesUtil.getPrefBoolean("isDui", true));
        assertEquals("李娜", SharedPreferencesUtil.getPrefString("duijie_name", ""));
        assertEquals("13800000001", SharedPreferencesUtil.getPrefString("user", ""));
        // With default "", an absent key and an empty stored value both pass; either way no
        // password is kept in preferences.
        assertEquals("", SharedPreferencesUtil.getPrefString("password", ""));
        assertEquals("", SharedPreferencesUtil.getPrefString("password_en", ""));
        assertOpenedMain(a);
    }

    @Test
    public void liaisonLogsInByEmailInEnglish() {
        english();
        LoginActivity a = launch(LoginActivity.class);
        assertEquals(View.GONE, a.findViewById(R.id.rl_layout1).getVisibility());
        logIn(a, R.id.et_user_email, "liaison@example.com", "654321");
        waitToast("Login successful");
        // Default false, so this passes only if the key was stored as true.
        assertTrue(SharedPreferencesUtil.getPrefBoolean("isDui", false));
        assertEquals("6", SharedPreferencesUtil.getPrefString("groupid", ""));
        assertOpenedMain(a);
    }

    @Test
    public void wrongPasswordStaysOnLogin() {
        LoginActivity a = launch(LoginActivity.class);
        // One extra digit on the right password 123456 used in attendeeLogsInByPhoneInChinese.
        logIn(a, R.id.et_user_tel, "13800000001", "1234567");
        waitToast("账号或密码错误");
        assertFalse(a.isFinishing());
        // Null means the screen started nothing, so it stays on login.
        assertNull(nextStarted(a));
        assertFalse(SharedPreferencesUtil.getPrefBoolean("isLogin", false));
    }

    @Test
    public void emptyPasswordIsRefusedByTheScreen() {
        LoginActivity a = launch(LoginActivity.class);
        logIn(a, R.id.et_user_tel, "13800000001", "");
        // Read at once without waitToast, so the screen must show this toast on the tap itself,
        // before any request.
        assertEquals("请输入密码", lastToast());
    }

    @Test
    public void registerBySmsCodeThenLogIn() {
        RegisteredActivity a = launch(RegisteredActivity.class);
        type(a, R.id.et_guest_name, "王芳");
        type(a, R.id.et_unit_name, "闵行科技园");
        type(a, R.id.et_telnum, "13811112222");
        type(a, R.id.et_password, "pass1234");
        type(a, R.id.et_ensure_password, "pass1234");
        // Asks for an SMS code for the phone typed above.
        click(a, R.id.tv_yanzheng);
        waitToast("验证码已发送，请查收短信");
        // The code button is disabled after a send.
        assertFalse(a.findViewById(R.id.tv_yanzheng).isEnabled());
        // A wrong code is tried first to check the screen stays open on a refusal.
        type(a, R.id.et_yanzhe, "000000");
        click(a, R.id.tv_regist);
        waitToast("验证码错误");
        assertFalse(a.isFinishing());
        // The code the backend issued for this phone, so the second attempt must succeed.
        type(a, R.id.et_yanzhe, backend.lastCode("13811112222"));
        click(a, R.id.tv_regist);
        waitToast("注册成功");
        assertTrue(a.isFinishing());

        // A fresh login with the new account's phone and password proves the registration stored
        // them.
        LoginActivity login = launch(LoginActivity.class);
        logIn(login, R.id.et_user_tel, "13811112222", "pass1234");
        waitToast("登录成功");
        // Covers the registration and login requests, all recorded since @Before.
        assertNoPasswordInUrls();
    }

    @Test
    public void registerByEmailCodeInEnglishThenLogIn() {
        english();
        RegisteredActivity a = launch(RegisteredActivity.class);
        type(a, R.id.et_guest_name, "Bob Lee");
        type(a, R.id.et_unit_name, "Lee Imports");
        type(a, R.id.et_email, "bob@example.com");
        type(a, R.id.et_password, "pass1234");
        type(a, R.id.et_ensure_password, "pass1234");
        click(a, R.id.tv_yanzheng1);
        waitToast("The code was sent to your e-mail");
        // The code field is still empty, so this tap must be refused on the screen before any
        // request, which is why lastToast is read at once.
        click(a, R.id.tv_regist);
        assertEquals("Please enter the verification code", lastToast());
        assertFalse(a.isFinishing());
        type(a, R.id.et_email_yanzhe, backend.lastCode("bob@example.com"));
        click(a, R.id.tv_regist);
        waitToast("Registration successful");
        assertTrue(a.isFinishing());

        LoginActivity login = launch(LoginActivity.class);
        logIn(login, R.id.et_user_email, "bob@example.com", "pass1234");
        waitToast("Login successful");
        assertNoPasswordInUrls();
    }

    @Test
    public void findPasswordBySmsCode() {
        FindPasswordActivity a = launch(FindPasswordActivity.class);
        type(a, R.id.et_phone, "13800000001");
        type(a, R.id.et_password, "newpass1");
        type(a, R.id.et_ensure_password, "newpass1");
        click(a, R.id.tv_yanzheng);
        waitToast("验证码已发送，请查收短信");
        type(a, R.id.et_yanzhe, backend.lastCode("13800000001"));
        click(a, R.id.tv_find);
        waitToast("密码重置成功");
        assertTrue(a.isFinishing());
        // Account "1" is the one with phone 13800000001; attendeeLogsInByPhoneInChinese reads
        // userId "1" after logging in with it.
        assertEquals("newpass1", backend.user("1").password);
        assertNoPasswordInUrls();
    }

    @Test
    public void findPasswordByEmailCodeInEnglish() {
        english();
        FindPasswordActivity a = launch(FindPasswordActivity.class);
        type(a, R.id.et_email, "alice@example.com");
        type(a, R.id.et_password, "newpass2");
        type(a, R.id.et_ensure_password, "newpass2");
        click(a, R.id.tv_yanzheng1);
        waitToast("The code was sent to your e-mail");
        type(a, R.id.et_email_yanzhe, backend.lastCode("alice@example.com"));
        click(a, R.id.tv_find);
        waitToast("Password reset");
        // The backend's account "3" is the one reached by that e-mail address.
        assertEquals("newpass2", backend.user("3").password);
    }

    /**
     * Expects a logged-in state set up beforehand with loggedInAs. It types the new password
     * twice, so the two entries always match, and returns the screen so callers can check
     * isFinishing.
     */
    private static ModifyPasswordActivity changePassword(String current, String next) {
        ModifyPasswordActivity a = launch(ModifyPasswordActivity.class);
        type(a, R.id.et_now_password, current);
        type(a, R.id.et_modify_password, next);
        type(a, R.id.et_ensure_password, next);
        click(a, R.id.btn);
        return a;
    }

    @Test
    public void attendeeChangesPasswordInChinese() {
        loggedInAs("1");
        // 123456 is account 1's password, as used in the login tests.
        ModifyPasswordActivity a = changePassword("123456", "abcdef");
        waitToast("密码修改成功");
        assertTrue(a.isFinishing());
        assertEquals("abcdef", backend.user("1").password);
    }

    @Test
    public void liaisonChangesPasswordInEnglish() {
        english();
        loggedInAs("2");
        changePassword("654321", "zyxwvu");
        waitToast("Password changed");
        assertEquals("zyxwvu", backend.user("2").password);
    }

    @Test
    public void wrongCurrentPasswordIsRefused() {
        loggedInAs("1");
        ModifyPasswordActivity a = changePassword("999999", "abcdef");
        // Wrong current password: the screen must stay open and the backend keep the old value.
        waitToast("当前密码错误");
        assertFalse(a.isFinishing());
        assertEquals("123456", backend.user("1").password);
    }
}
