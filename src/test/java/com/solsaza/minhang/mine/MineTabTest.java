/*
 * Checks the Mine tab of the main screen and the screens it opens: the liaison's name, phone and
 * picture, dialing her, changing the password, sending advice, asking a question per session,
 * clearing the cache and logging out. Each test starts through start with an account and a
 * bottom-bar index. In these tests the Mine tab is child 3 in Chinese runs and child 2 in English
 * ones. Results are checked through toasts, started intents and what the backend stored.
 */
package com.solsaza.minhang.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import base.com.jack.baselibrary.utils.SharedPreferencesUtil;

import com.solsaza.minhang.MainActivity;
import com.solsaza.minhang.R;
import com.solsaza.minhang.acitvity.LoginActivity;
import com.solsaza.minhang.acitvity.SplashAcitivy;
import com.solsaza.minhang.acitvity.mine.ModifyPasswordActivity;
import com.solsaza.minhang.acitvity.mine.MyAdviceActivity;
import com.solsaza.minhang.acitvity.mine.PutQuestionActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Mine tab: liaison person and call, password, advice, questions, cache, log out. */
public class MineTabTest extends MineTest {

    /** Waits for the liaison's picture (the server's file, cut round). */
    private static void avatarShown(MainActivity a) {
        ImageView pic = a.findViewById(R.id.connect_pic);
        // The picture counts as shown only once the image view holds a RoundedBitmapDrawable.
        idleUntil("avatar", 10000, () -> pic.getDrawable() instanceof RoundedBitmapDrawable);
    }

    @Test
    public void showsLiaisonAndVersionAndDialsHerNumber() {
        MainActivity a = start("1", 3);
        View root = a.getWindow().getDecorView();
        // The liaison data arrives later, so the name is read only after the phone text has
        // appeared.
        waitText(root, R.id.connect_tel, "电话：13900000002");
        assertEquals("姓名：李娜", text(root, R.id.connect_name));
        assertEquals("1.0", text(root, R.id.tv_version));
        avatarShown(a);
        // The permission is granted just before the tap, so the call button can go on to start the
        // dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(a, R.id.iv_call);
        Intent dial = nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());
    }

    @Test
    public void liaisonWithoutPhoneIsNotCalled() {
        // In these tests account 3's liaison is user 2; blanking that mobile gives the
        // no-telephone case.
        backend.user("2").mobile = "";
        english();
        MainActivity a = start("3", 2);
        waitText(a.getWindow().getDecorView(), R.id.connect_tel, "Phone: No telephone");
        click(a, R.id.iv_call);
        assertEquals("Your liaison has no telephone", lastToast());
        // No intent is started when there is no number.
        assertEquals(null, nextStarted(a));
    }

    @Test
    public void passwordRowOpensChangePassword() {
        english();
        MainActivity a = start("3", 2);
        click(a, R.id.ll_password);
        assertEquals(ModifyPasswordActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void adviceIsRefusedEmptyAndStored() {
        MainActivity a = start("1", 3);
        click(a, R.id.ll_jianyi);
        MyAdviceActivity advice = follow(a, MyAdviceActivity.class);
        // The first tap, with an empty box, is refused with a toast.
        click(advice, R.id.btn);
        assertEquals("请输入您的建议", lastToast());
        // Leading and trailing spaces are typed so the stored content shows they are trimmed.
        type(advice, R.id.et_advice, "  希望会场提供更多充电插座  ");
        click(advice, R.id.btn);
        waitToast("提交成功");
        // A successful submit closes the advice screen.
        assertTrue(advice.isFinishing());
        assertEquals("希望会场提供更多充电插座", stored().advices.get(0).get("content"));
        assertEquals("1", stored().advices.get(0).get("userid"));
    }

    @Test
    public void questionIsAskedAndListedUnderMyQuestions() {
        english();
        MainActivity a = start("3", 2);
        click(a, R.id.ll_question);
        PutQuestionActivity q = follow(a, PutQuestionActivity.class);
        RecyclerView sessions = q.findViewById(R.id.recycler_question);
        // Three session rows; row 1 is the first forum, the one the question is asked in.
        waitRows(sessions, 3);
        View row = sessions.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Forum 1: Smart manufacturing and industrial upgrading", text(row, R.id.tv_title));
        ((EditText) row.findViewById(R.id.et_question)).setText("When will the slides be shared?");
        row.findViewById(R.id.tv_question_submit).performClick();
        waitToast("Submitted");
        settle();
        // The row's input is emptied after submit; settle lets the row be read again by adapter
        // position.
        assertEquals("", text(sessions.findViewHolderForAdapterPosition(1).itemView, R.id.et_question));
        assertEquals("When will the slides be shared?", stored().questions.get(0).get("description"));
        // The question is stored with catid 2, the session of row 1.
        assertEquals("2", stored().questions.get(0).get("catid"));
        // rb2 switches to the user's own questions, which are requested afresh.
        click(q, R.id.rb2);
        idleUntilAnswered();
        RecyclerView mine = q.findViewById(R.id.recycler_question_mine);
        waitRows(mine, 1);
        View group = mine.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Forum 1: Smart manufacturing and industrial upgrading", text(group, R.id.tv_title));
        // The question shows under its session only once that group has filled in.
        idleUntil("the question under its session", 10000, () -> withText(group, "When will the slides be shared?") != null);
    }

    @Test
    public void clearingCacheEmptiesTheCacheFolder() throws Exception {
        MainActivity a = start("1", 3);
        avatarShown(a);
        // A 3000-byte file in a subfolder gives the cache a non-zero size before clearing.
        File dir = new File(a.getCacheDir(), "pages");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "page1.html"))) {
            out.write(new byte[3000]);
        }
        click(a, R.id.ll_cache);
        waitText(a.getWindow().getDecorView(), R.id.tv_cache, "0.00B");
        // The subfolder goes too: the cache folder must be left with no entries at all.
        assertEquals(0, a.getCacheDir().list().length);
        // The completion message is looked up inside the toast's own view.
        assertNotNull(withText(ShadowToast.getLatestToast().getView(), "清除完成"));
    }

    @Test
    public void logoutClearsLoginAndBringsThePickerBack() {
        english();
        MainActivity a = start("3", 2);
        idleUntilAnswered();
        click(a, R.id.ll_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(withText(dialog.getWindow().getDecorView(), "Are you sure you want to log out?"));
        withText(dialog.getWindow().getDecorView(), "OK").performClick();
        idle();
        // Each default is the opposite of the expected value, so a missing key fails the check
        // instead of passing it.
        assertFalse(SharedPreferencesUtil.getPrefBoolean("isLogin", true));
        assertEquals("0", SharedPreferencesUtil.getPrefString("userId", ""));
        assertEquals("", SharedPreferencesUtil.getPrefString("duijie_name", "x"));
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals("Logged out", lastToast());
        assertTrue(a.isFinishing());
        SplashAcitivy splash = Robolectric.buildActivity(SplashAcitivy.class).setup().get();
        // A fresh splash screen shows ll_enter again once nobody is logged in.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_enter).getVisibility());
    }
}
