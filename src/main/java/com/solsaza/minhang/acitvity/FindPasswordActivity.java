/*
 * Lets the user reset a forgotten password, either with a mobile number and SMS code or with an
 * email address and emailed code, depending on whether LanguageUtil reports a Chinese locale.
 * initView hides the title and calls qiehuan, which records isChinese once and shows only the
 * phone rows or only the email rows. That flag then decides which validation runs, which code
 * request is sent and which parameters findPas posts. Both send buttons share one Daojishi
 * countdown Subscription, which huifu and onDestroy stop. The find button runs canFind, which
 * reloads every field, and only then findPas, which finishes the screen when the server answers
 * status 1.
 */
package com.solsaza.minhang.acitvity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.net.callback.CommonCallbackWapper;
import base.com.jack.baselibrary.utils.MatchUtils;
import base.com.jack.baselibrary.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsaza.minhang.R;
import com.solsaza.minhang.net.MyNet;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.Daojishi;
import com.solsaza.minhang.util.LanguageUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

public class FindPasswordActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_yanzhe)
    EditText mEtYanzhe;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_ensure_password)
    EditText mEtEnsurePassword;
    @BindView(R.id.rl_phone)
    RelativeLayout mPhoneLayout;
    @BindView(R.id.tv_yanzheng)
    TextView mPhoneYanzheng;
    @BindView(R.id.rl_yanzheng)
    RelativeLayout mYanZhengLayout;
    @BindView(R.id.rl_email)
    RelativeLayout mEmailLayout;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.et_email_yanzhe)
    EditText mEtEmailYanzhe;
    @BindView(R.id.tv_yanzheng1)
    TextView mEmailyanzheng;
    @BindView(R.id.rl_email_yanzheng)
    RelativeLayout mEmailYanZhengLayout;

    /**
     * Trimmed copies of the inputs, written by canSendYan, sendEmailYan and canFind. findPas reads
     * them without re-reading the views, so it depends on canFind having just refreshed them.
     */
    private String telNum;
    private String email;
    private String yanzheng;
    private String emailYanzheng;
    private String password;
    private String enpassword;
    /**
     * Set only in qiehuan at startup; every later branch between phone and email mode reads this
     * value.
     */
    private boolean isChinese;

    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void initView() {
        super.initView();
        getTitlebar().getTitleView().setVisibility(View.GONE);
        qiehuan();
    }

    /**
     * Exactly one pair of rows is visible. Phone mode shows the phone and SMS-code rows, and email
     * mode shows the email and email-code rows, so the hidden pair never gets user input.
     */
    private void qiehuan() {
        isChinese = LanguageUtil.isChinese(FindPasswordActivity.this);
        if (isChinese) {
            mYanZhengLayout.setVisibility(View.VISIBLE);
            mPhoneLayout.setVisibility(View.VISIBLE);
            mEmailLayout.setVisibility(View.GONE);
            mEmailYanZhengLayout.setVisibility(View.GONE);
        } else {
            mPhoneLayout.setVisibility(View.GONE);
            mYanZhengLayout.setVisibility(View.GONE);
            mEmailLayout.setVisibility(View.VISIBLE);
            mEmailYanZhengLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean isNeedHoverButton() {
        return false;
    }

    @OnClick({R.id.tv_find, R.id.tv_yanzheng, R.id.tv_yanzheng1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_find:
                // The reset request is sent only when canFind returns true; a failing check has
                // already shown its own toast.
                if (canFind()) {
                    findPas();
                }
                break;
            case R.id.tv_yanzheng:

                sendYan();
                break;
            case R.id.tv_yanzheng1:
                sendEmailYan();
                break;
            default:
                break;
        }
    }

    private void sendYan() {
        // This untrimmed value is replaced by the trimmed one inside canSendYan before the request
        // is built, so the trimmed number is what gets sent.
        telNum = mEtPhone.getText().toString();
        if (canSendYan()) {
            MyNet.sendVerifyFindPassword(this, telNum, new CommonCallbackWapper<Response<String>>() {
                @Override
                public void onSucess(Response<String> stringResponse) {
                    String json = stringResponse.body().trim();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        ToastUtils.showToast(FindPasswordActivity.this, jsonObject.getString("msg"));
                        // The countdown starts only after the server confirms with status 1. On
                        // any other status huifu runs, and it only has an effect if a countdown
                        // from an earlier send is still active.
                        if (jsonObject.getInt("status") == 1) {
                            daojishi = Daojishi.daojishi(FindPasswordActivity.this, mPhoneYanzheng);
                        } else {
                            huifu(mPhoneYanzheng);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response response) {

                }
            });
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false. For
     * example, password "12345" fails the length check (5 < 6), and "123456" with confirmation
     * "123457" fails the match check. The code field is read but not required, because no code has
     * been sent yet at this point.
     */
    private boolean canSendYan() {
        telNum = mEtPhone.getText().toString().trim();
        yanzheng = mEtYanzhe.getText().toString().trim();
        password = mEtPassword.getText().toString().trim();
        enpassword = mEtEnsurePassword.getText().toString().trim();
        if (TextUtils.isEmpty(telNum)) {
            ToastUtils.showToast(this, getString(R.string.login_tip1));
        } else if (!MatchUtils.isMobileNO(telNum)) {
            ToastUtils.showToast(this, getString(R.string.login_tip2));
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, getString(R.string.login_pass_tip));
        } else if (!TextUtils.isEmpty(password) && password.length() < 6) {
            ToastUtils.showToast(this, getString(R.string.login_pass_len_tip));
        } else if (TextUtils.isEmpty(enpassword)) {
            ToastUtils.showToast(this, getString(R.string.regist_pass_tip));
        } else if (!password.equals(enpassword)) {
            ToastUtils.showToast(this, getString(R.string.password_noMathc));
        } else {
            return true;
        }
        return false;
    }


    /**
     * One subscription is shared by the phone and email send buttons, so a new countdown replaces
     * the reference to the old one.
     */
    private Subscription daojishi;

    /**
     * The fields are read here because canSendEmailYan checks the cached strings and never reads
     * the views itself.
     */
    private void sendEmailYan() {
        email = mEtEmail.getText().toString();
        email = mEtEmail.getText().toString().trim();
        emailYanzheng = mEtEmailYanzhe.getText().toString().trim();
        password = mEtPassword.getText().toString().trim();
        enpassword = mEtEnsurePassword.getText().toString().trim();

        if (canSendEmailYan()) {
            //倒计时
            daojishi = Daojishi.daojishi(FindPasswordActivity.this, mEmailyanzheng);

            MyNet.sendEmailVerifyFindPassword(this, email, new CommonCallbackWapper<Response<String>>() {
                @Override
                public void onSucess(Response<String> stringResponse) {
                    String json = stringResponse.body().trim();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int status = jsonObject.getInt("status");
                        ToastUtils.showToast(FindPasswordActivity.this, jsonObject.getString("msg"));
                        // A status other than 1 stops the countdown so the user can ask for a new
                        // code straight away.
                        if (status != 1) {
                            huifu(mEmailyanzheng);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        huifu(mEmailyanzheng);
                    }

                }

                @Override
                public void onError(Response response) {
                    huifu(mEmailyanzheng);
                }
            });
        }
    }

    /**
     * 恢复默认
     */
    private void huifu(TextView view) {
        // The reset runs only while a countdown is live. Calling this with no countdown, or after
        // it has ended, leaves the button untouched.
        if (daojishi != null && !daojishi.isUnsubscribed()) {
            daojishi.unsubscribe();
            view.setText(getResources().getString(R.string.regist_send));
            view.setEnabled(true);
            view.setBackground(getResources().getDrawable(R.drawable.sendbg));
        }
    }

    /**
     * Same order and password rules as canSendYan, but it checks the email's presence and format
     * instead of the phone number. It relies on sendEmailYan having filled the fields first.
     */
    private boolean canSendEmailYan() {
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showToast(this, getString(R.string.login_email_tip1));
        } else if (!MatchUtils.isMail(email)) {
            ToastUtils.showToast(this, getString(R.string.login_email_tip2));
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, getString(R.string.login_pass_tip));
        } else if (!TextUtils.isEmpty(password) && password.length() < 6) {
            ToastUtils.showToast(this, getString(R.string.login_pass_len_tip));
        } else if (TextUtils.isEmpty(enpassword)) {
            ToastUtils.showToast(this, getString(R.string.regist_pass_tip));
        } else if (!password.equals(enpassword)) {
            ToastUtils.showToast(this, getString(R.string.password_noMathc));
        } else {
            return true;
        }
        return false;
    }


    /**
     * 重置密码
     */
    private void findPas() {
        // The "m", "c" and "a" values choose the server action on Urls.QUERY. Email mode puts
        // "index_en" under "c" and sends "email" in place of "mobile".
        HttpParams params = new HttpParams();
        params.put("m", "member");
        params.put("c", "index");
        params.put("a", "app_forget_password_mobile");
        if (isChinese) {
            params.put("mobile", telNum);
        } else {
            params.put("c", "index_en");
            params.put("email", email);
        }
        params.put("password", password);
        // The code is sent under a key that matches the mode: "mobile_verify" with the SMS code,
        // or "email_verify" with the emailed code.
        if (isChinese) {
            params.put("mobile_verify", yanzheng);
        } else {
            params.put("email_verify", emailYanzheng);
        }

        OkgoUtils.postRequest(Urls.QUERY, this, params,
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body().trim();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int status = jsonObject.getInt("status");
                            // The server's message is always shown. The screen closes only on
                            // status 1, so on failure the user stays and can correct the input.
                            ToastUtils.showToast(FindPasswordActivity.this, jsonObject.getString("msg"));
                            if (status == 1) {
                                finish();
                            }
                        } catch (JSONException e) {
                            // An unparseable response is only logged, and the screen stays open
                            // with no message shown.
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * All six fields are read whatever the mode, so findPas finds current values. The mode then
     * decides whether phone or email, and its code, must be present and well formed, before the
     * same password rules as canSendYan apply.
     */
    public boolean canFind() {
        telNum = mEtPhone.getText().toString().trim();
        email = mEtEmail.getText().toString().trim();
        yanzheng = mEtYanzhe.getText().toString().trim();
        emailYanzheng = mEtEmailYanzhe.getText().toString().trim();

        password = mEtPassword.getText().toString().trim();
        enpassword = mEtEnsurePassword.getText().toString().trim();

        if (isChinese) {//简体
            if (TextUtils.isEmpty(telNum)) {
                ToastUtils.showToast(this, getString(R.string.login_tip1));
                return false;
            }
            if (!MatchUtils.isMobileNO(telNum)) {
                ToastUtils.showToast(this, getString(R.string.login_tip2));
                return false;
            }
            if (TextUtils.isEmpty(yanzheng)) {
                ToastUtils.showToast(this, getString(R.string.yzm));
                return false;
            }
        } else {
            if (TextUtils.isEmpty(email)) {
                ToastUtils.showToast(this, getString(R.string.login_email_tip1));
                return false;
            }
            if (!MatchUtils.isMail(email)) {
                ToastUtils.showToast(this, getString(R.string.login_email_tip2));
                return false;
            }
            if (TextUtils.isEmpty(emailYanzheng)) {
                ToastUtils.showToast(this, getString(R.string.yzm));
                return false;
            }
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(this, getString(R.string.login_pass_tip));
        } else if (!TextUtils.isEmpty(password) && password.length() < 6) {
            ToastUtils.showToast(this, getString(R.string.login_pass_len_tip));
        } else if (TextUtils.isEmpty(enpassword)) {
            ToastUtils.showToast(this, getString(R.string.regist_pass_tip));
        } else if (!password.equals(enpassword)) {
            ToastUtils.showToast(this, getString(R.string.password_noMathc));
        } else {
            return true;
        }
        return false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that is still running so it no longer drives the send button once the
        // screen is destroyed.
        if (daojishi != null && !daojishi.isUnsubscribed()) {
            daojishi.unsubscribe();
        }
    }
}
