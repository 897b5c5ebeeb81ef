/*
 * Signs the user in with a mobile number in a Chinese locale, or with an email otherwise, plus a
 * password, typed on an in-app SecurityKeyboard instead of the system keyboard. initView runs
 * qiehuan, which sets isChinese, prefills the fields from SharedPreferences and shows the matching
 * row, then builds the keyboard on rootView. setListener routes touches on the three inputs to
 * onTouch, which needs that keyboard to exist already. login checks the fields with canLogin and
 * posts them. On status 1 it stores session and account data in SharedPreferences and opens
 * MainActivity. The other links open FindPasswordActivity and RegisteredActivity.
 */
package com.solsaza.minhang.acitvity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.GsonUtil;
import base.com.jack.baselibrary.utils.SharedPreferencesUtil;
import base.com.jack.baselibrary.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.gs.keyboard.KeyboardType;
import com.gs.keyboard.SecurityConfigure;
import com.gs.keyboard.SecurityEditText;
import com.gs.keyboard.SecurityKeyboard;
import com.solsaza.minhang.MainActivity;
import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.Login;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.LanguageUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Method;

public class LoginActivity extends BaseActivity implements View.OnTouchListener {

    @BindView(R.id.iv_user_image)
    ImageView mIvUserImage;
    @BindView(R.id.et_user_tel)
    SecurityEditText mEtUserTel;
    @BindView(R.id.et_user_pas)
    SecurityEditText mEtUserPas;
    @BindView(R.id.forget)
    TextView mForget;
    @BindView(R.id.login)
    Button mLogin;
    @BindView(R.id.regist)
    TextView mRegist;
    @BindView(R.id.et_user_email)
    SecurityEditText mEtUserEmail;
    @BindView(R.id.rl_layout)
    RelativeLayout mEmailLayout;
    @BindView(R.id.rl_layout1)
    RelativeLayout mPhoneLayout;
    @BindView(R.id.switchType)
    TextView mSwithcType;
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    /**
     * Trimmed input cached by canLogin and read by login and its callback; the value that matters
     * depends on isChinese.
     */
    private String telNum;
    private boolean isChinese;
    private String password;
    private String email;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        getTitlebar().getTitleView().setVisibility(View.GONE);
        qiehuan();//切换语言


        SecurityConfigure initalDatas = new SecurityConfigure().setLetterEnabled(true).setRandomNumber(false);
        // The keyboard is attached to rootView, and onTouch also uses rootView as the anchor when
        // it shows the keyboard.
        securityKeyboard = new SecurityKeyboard(rootView, initalDatas);
    }


    @Override
    protected void setListener() {
        super.setListener();
        // Touches on these three fields go to onTouch, which consumes them, so the system keyboard
        // is not used for them.
        mEtUserTel.setOnTouchListener(this);
        mEtUserEmail.setOnTouchListener(this);
        mEtUserPas.setOnTouchListener(this);
    }

    private void qiehuan() {
        isChinese = LanguageUtil.isChinese(this);
        setEdit();
        if (isChinese) {
            mPhoneLayout.setVisibility(View.VISIBLE);
            mEmailLayout.setVisibility(View.GONE);
        } else {
            mPhoneLayout.setVisibility(View.GONE);
            mEmailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Email mode prefers "user_en" and falls back to "user" when it is empty. For example, with
     * "user_en" empty and "user" set to "abc", the email field shows "abc". The password field is
     * filled from the stored value for the current mode.
     */
    private void setEdit() {
        if (isChinese) {
            mEtUserTel.setText(SharedPreferencesUtil.getPrefString("user", ""));
            mEtUserPas.setText(SharedPreferencesUtil.getPrefString("password", ""));
        } else {
            String user = SharedPreferencesUtil.getPrefString("user", "");
            String user_en = SharedPreferencesUtil.getPrefString("user_en", "");
            if (!TextUtils.isEmpty(user_en)) {
                mEtUserEmail.setText(user_en);
            } else {
                mEtUserEmail.setText(user);
            }
            mEtUserPas.setText(SharedPreferencesUtil.getPrefString("password_en", ""));
        }
    }


    /**
     * et_user_tel has no case of its own and ends at default; its touches are handled in onTouch.
     */
    @OnClick({R.id.forget, R.id.login, R.id.regist,R.id.switchType,R.id.et_user_tel})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.forget://找回密码
                intent = new Intent(this, FindPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.login://登录
                login();
                break;
            case R.id.regist://注册
                intent = new Intent(this, RegisteredActivity.class);
                startActivity(intent);
                break;
            case R.id.switchType:
                switchInputType();
            break;
            default:
                break;
        }
    }

    /**
     * Toggles only between exact plain-text and plain-number types, for example TYPE_CLASS_TEXT
     * (1) to TYPE_CLASS_NUMBER (2). Any other value, such as one with variation flags added, is
     * left unchanged. onTouch also sets the field back to number on every touch.
     */
    private void switchInputType() {
        int inputType = mEtUserTel.getInputType();
        switch (inputType) {
            case InputType.TYPE_CLASS_TEXT:
                mEtUserTel.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;

            case InputType.TYPE_CLASS_NUMBER:
                mEtUserTel.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
    }

    private void login() {
        if (canLogin()) {
            HttpParams params = new HttpParams();
            params.put("m", "member");
            params.put("c", "index");
            params.put("a", "app_login");
            // The phone number or the email both go under "username"; email mode also puts
            // "index_en" under "c".
            if (isChinese) {
                params.put("username", telNum);
            } else {
                params.put("c", "index_en");
                params.put("username", email);
            }
            params.put("password", password);

            OkgoUtils.postRequest(Urls.QUERY, this, params,
                    new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String json = response.body().trim();
                            Login login = GsonUtil.convertData(json, Login.class);
                            // If the body cannot be turned into a Login object, nothing happens:
                            // no toast is shown and the user stays on this screen.
                            if (login != null) {
                                ToastUtils.showToast(LoginActivity.this, login.getMsg());
                                if (login.getStatus() == 1) {
                                    SharedPreferencesUtil.init(LoginActivity.this);
                                    SharedPreferencesUtil.setPrefBoolean("isLogin", true);//已经登录了
                                    SharedPreferencesUtil.setPrefString("userId", login.getResult().getId());//存储id
                                    SharedPreferencesUtil.setPrefString("duijie_name", login.getResult().getDuijie_name());
                                    SharedPreferencesUtil.setPrefString("duijie_mobile", login.getResult().getDuijie_mobile());
                                    SharedPreferencesUtil.setPrefString("duijie_thumb", login.getResult().getDuijie_thumb());
                                    SharedPreferencesUtil.setPrefBoolean("isChinese", isChinese);//当前的语言
                                    String groupid = login.getResult().getGroupid();
                                    SharedPreferencesUtil.setPrefString("groupid", groupid);
                                    // An empty groupid leaves isDui false. A groupid of "9" or "8"
                                    // also gives false, and any other non-empty value gives true,
                                    // for example "5" → true.
                                    boolean isDui = false;
                                    if (!TextUtils.isEmpty(groupid)) {
                                        if (groupid.equals("9") || groupid.equals("8")) {
                                            isDui = false;
                                        } else {
                                            isDui = true;
                                        }
                                    }
                                    SharedPreferencesUtil.setPrefBoolean("isDui", isDui);//是否是对接账户
                                    // The account is kept for the next login; the password is not stored, and one
                                    // stored in plain text before is cleared.
                                    if (isChinese) {
                                        //存储手机号
                                        SharedPreferencesUtil.setPrefString("user", telNum);
                                        // In phone mode this stores the text of the hidden email
                                        // field, which may be the prefilled value from setEdit.
                                        SharedPreferencesUtil.setPrefString("user_en", email);
                                        SharedPreferencesUtil.setPrefString("password", "");
                                        SharedPreferencesUtil.setPrefString("password_en", "");
                                    } else {
                                        SharedPreferencesUtil.setPrefString("user_en", email);
                                        SharedPreferencesUtil.setPrefString("password_en", "");
                                    }

                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    // Finishing removes the login screen, so Back from
                                    // MainActivity does not return to it.
                                    finish();
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }
                    });
        }
    }

    /**
     * All three fields are refreshed every time, but only the current mode's account and the
     * password are checked, and only for being empty. No format check is made here, so the server
     * decides whether the values are valid.
     */
    private boolean canLogin() {
        telNum = mEtUserTel.getText().toString().trim();
        password = mEtUserPas.getText().toString().trim();
        email = mEtUserEmail.getText().toString().trim();
        if (isChinese) {
            if (TextUtils.isEmpty(telNum)) {
                ToastUtils.showToast(this, getString(R.string.login_tip1));
                return false;
            }
        } else {
            if (TextUtils.isEmpty(email)) {
                ToastUtils.showToast(this, getString(R.string.login_email_tip1));
                return false;
            }
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, getString(R.string.login_pass_tip));
            return false;
        }
        return true;
    }


    @Override
    public boolean isExit() {
        return false;
    }

    @Override
    public boolean isNeedHoverButton() {
        return false;
    }


    private SecurityKeyboard securityKeyboard;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_user_pas://密码
                mEtUserPas.setInputType(InputType.TYPE_NULL);
                mEtUserPas.onTouchEvent(event);
                mEtUserPas.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                securityKeyboard.switchKeyType(KeyboardType.LETTER);
                securityKeyboard.setCurEditText(mEtUserPas);
                mEtUserPas.setSelection(mEtUserPas.getText().length());
                break;
            case R.id.et_user_email://邮箱
                mEtUserEmail.setInputType(InputType.TYPE_NULL);
                // 调用系统方法使光标显示，但要屏蔽系统弹出的键盘
                mEtUserEmail.onTouchEvent(event);
                mEtUserEmail.setInputType(InputType.TYPE_CLASS_TEXT);
                securityKeyboard.switchKeyType(KeyboardType.LETTER);
                securityKeyboard.setCurEditText(mEtUserEmail);
                mEtUserEmail.setSelection(mEtUserEmail.getText().length());
                break;
            // This case has no break and continues into default, which does nothing more.
            case R.id.et_user_tel://手机号
                mEtUserTel.setInputType(InputType.TYPE_NULL);
                mEtUserTel.onTouchEvent(event);
                mEtUserTel.setInputType(InputType.TYPE_CLASS_NUMBER);
                securityKeyboard.switchKeyType(KeyboardType.NUMBER);
                securityKeyboard.setCurEditText(mEtUserTel);
                mEtUserTel.setSelection(mEtUserTel.getText().length());
            default:
                break;
        }

        // The keyboard is shown for any touched field it is not already showing for. Returning
        // true consumes the event, so the field only sees the event through the explicit
        // onTouchEvent calls above.
        if (!securityKeyboard.isShowing()) {
            securityKeyboard.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
        return true;
    }


    /**
     * Keeps a field from opening the system keyboard. On API 10 and lower it sets TYPE_NULL. On
     * newer versions it keeps the window's soft input hidden and calls
     * setShowSoftInputOnFocus(false) through reflection, and any failure is only logged.
     */
    private void guangbiao(EditText editText) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {

            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setSoftInputShownOnFocus;
                setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(editText, false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
