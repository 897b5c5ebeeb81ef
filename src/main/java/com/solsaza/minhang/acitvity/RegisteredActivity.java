/*
 * Drives a registration screen whose form switches between a phone path and an email path
 * according to LanguageUtil.isChinese, which qiehuan reads once during initView and stores in
 * isChinese. Taps arrive through onViewClicked. The two code buttons ask MyNet for a verification
 * code, and the register button runs canRegist, which copies every EditText into the String fields
 * before registCn or registEN sends them. The Subscription in daojishi is shared by both code
 * buttons; huifu cancels it and resets a button, and onDestroy cancels it as the screen closes.
 * Server replies are parsed as JSON with status and msg, and status 1 counts as success.
 */
package com.solsaza.minhang.acitvity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.net.callback.CommonCallbackWapper;
import base.com.jack.baselibrary.utils.LogUtils;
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

/**
 * 注册页面
 */

public class RegisteredActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Supplies the toolbar layout to the base class; initView then hides that toolbar's title
     * view.
     */
    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @BindView(R.id.iv_user_image)
    ImageView mIvUserImage;
    /**
     * 客商名称
     */
    @BindView(R.id.et_guest_name)
    EditText mEtGuestName;
    /**
     * 单位名称
     */
    @BindView(R.id.et_unit_name)
    EditText mEtUnitName;
    /**
     * 手机号码
     */
    @BindView(R.id.et_telnum)
    EditText mEtTelnum;
    /**
     * 电子邮箱
     */
    @BindView(R.id.et_email)
    EditText mEtEmail;
    /**
     * 密码
     */
    @BindView(R.id.et_password)
    EditText mEtPassword;
    /**
     * 确认密码
     */
    @BindView(R.id.et_ensure_password)
    EditText mEtEnsurePassword;
    /**
     * 验证码
     */
    @BindView(R.id.et_yanzhe)
    EditText mEtYanzhe;
    @BindView(R.id.tv_yanzheng)
    TextView mTvYanzheng;

    @BindView(R.id.tv_yanzheng1)
    TextView mTvYanzheng1;
    /**
     * 邮箱验证码
     */
    @BindView(R.id.et_email_yanzhe)
    EditText mEtEmailYanzheng;
    /**
     * 注册
     */
    @BindView(R.id.tv_regist)
    TextView mTvRegist;
    /**
     * 去登陆
     */
    @BindView(R.id.tv_to_login)
    TextView mTvToLogin;
    @BindView(R.id.rl_regist_phone)
    RelativeLayout mPhoneLayout;
    @BindView(R.id.rl_regist_email)
    RelativeLayout mEmailLayout;
    @BindView(R.id.rl_yanzheng)
    RelativeLayout mYanZhengLayout;
    @BindView(R.id.rl_email_yanzheng)
    RelativeLayout mEmailYanZhengLayout;

    /**
     * Snapshot of the form text, refreshed on each press by canSendYan and canRegist. registCn and
     * registEN read these fields rather than the views, so they rely on canRegist having just run
     * and returned true.
     */
    private String guestName, unitName, telNum,email, password, ensurePassword,yanzheng,emailYanzheng;
    /**
     * Shared by the phone and email code buttons. Starting either one overwrites this reference,
     * so huifu and onDestroy can only reach the most recently stored subscription.
     */
    private Subscription daojishi;
    /**
     * Set once in qiehuan. onViewClicked, canSendYan and canRegist all read this stored value, so
     * a language change made while the screen is open is not picked up.
     */
    private boolean isChinese;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_registered;
    }

    @Override
    protected void initView() {
        super.initView();
        getTitlebar().getTitleView().setVisibility(View.GONE);
        qiehuan();
    }

    /**
     * Shows one contact block: in Chinese mode the phone number and phone code rows, otherwise the
     * email row. mEmailYanZhengLayout is hidden only in the Chinese branch; in the other branch it
     * keeps whatever visibility the layout file gives it.
     */
    private void qiehuan() {
        isChinese = LanguageUtil.isChinese(this);
        if (isChinese){
            mYanZhengLayout.setVisibility(View.VISIBLE);
            mEmailYanZhengLayout.setVisibility(View.GONE);
            mPhoneLayout.setVisibility(View.VISIBLE);
            mEmailLayout.setVisibility(View.GONE);
        }else {
            mPhoneLayout.setVisibility(View.GONE);
            mYanZhengLayout.setVisibility(View.GONE);
            mEmailLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_yanzheng, R.id.tv_yanzheng1, R.id.tv_regist, R.id.tv_to_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yanzheng:
                //获取手机验证码
                sendYan();
                break;
            case R.id.tv_yanzheng1:
                //获取邮箱验证码
                sendEmailYan();
                break;
            // Registration proceeds only when canRegist accepts the form; the stored isChinese
            // then selects the phone-based or the email-based request.
            case R.id.tv_regist:
                //注册
                if (canRegist()){
                   if (isChinese){
                       registCn();
                   }else {
                       registEN();
                   }
                }
                break;
            // Closes this screen and returns to the screen below it in the back stack.
            case R.id.tv_to_login:
                //去登陆
                finish();
                break;
        }
    }

    /**
     * 发送手机验证码
     */
    private void sendYan() {
        // canSendYan reads this field again together with the rest of the form. A phone code is
        // therefore requested only when the whole form passes the same checks canRegist makes,
        // minus the code itself.
        telNum = mEtTelnum.getText().toString();
        if (canSendYan()) {
            MyNet.sendVerify(RegisteredActivity.this, telNum, new CommonCallbackWapper<Response<String>>() {
                @Override
                public void onSucess(Response<String> response) {
                    // On status 1 the button goes to Daojishi.daojishi and the returned
                    // Subscription is kept in daojishi. Any other status calls huifu on the same
                    // button, and an unparsable body is only logged.
                    String resBody = response.body().trim();
                    try {
                        JSONObject dataObj =new JSONObject(resBody);
                        String msg = dataObj.getString("msg");
                        ToastUtils.showToast(RegisteredActivity.this,msg);
                        int status = dataObj.getInt("status");
                        if (status==1){
                            daojishi = Daojishi.daojishi(RegisteredActivity.this, mTvYanzheng);
                        }else {
                            huifu(mTvYanzheng);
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
     * 发送邮箱验证码
     */
    private void sendEmailYan() {
        // Only the email address is checked here, whereas the phone path validates the whole form
        // first.
        email = mEtEmail.getText().toString();
      if (canSendEmailYan()){
          // The Subscription starts before the request is sent. Every failure path below (a status
          // other than 1, an unparsable body, or onError) calls huifu to cancel it and restore
          // this button.
          daojishi = Daojishi.daojishi(RegisteredActivity.this, mTvYanzheng1);
          MyNet.sendEmailVerify(this, email, new CommonCallbackWapper<Response<String>>() {
              @Override
              public void onSucess(Response<String> response) {
                String resBody = response.body().trim();
                  try {
                      JSONObject dataObj = new JSONObject(resBody);
                      int status = dataObj.getInt("status");
                      String msg = dataObj.getString("msg");
                      ToastUtils.showToast(RegisteredActivity.this,msg);
                      if (status!=1){
                          huifu(mTvYanzheng1);
                      }
                  } catch (JSONException e) {
                      e.printStackTrace();
                      huifu(mTvYanzheng1);
                  }
              }

              @Override
              public void onError(Response response) {
                  huifu(mTvYanzheng1);
              }
          });
        }
    }

    /**
     * 取消倒计时并恢复发送按钮
     */
    private void huifu(TextView view){
        // Does nothing unless a subscription is still live. The view passed in is the one whose
        // label, enabled state and background are restored.
        if (daojishi!=null&&!daojishi.isUnsubscribed()){
            daojishi.unsubscribe();
            view.setText(getResources().getString(R.string.regist_send));
            view.setEnabled(true);
            view.setBackground(getResources().getDrawable(R.drawable.sendbg));
        }
    }

    /**
     * Returns true only for a non-empty address that MatchUtils.isMail accepts; each failure shows
     * its own toast and returns false.
     */
    private boolean canSendEmailYan() {
        boolean isCan = false;
        if (TextUtils.isEmpty(email)){
            ToastUtils.showToast(this,getString(R.string.login_email_tip1));
        }else if (!MatchUtils.isMail(email)){
            ToastUtils.showToast(this,getString(R.string.login_email_tip2));
        }else {
            isCan = true;
        }
        return isCan;
    }

    /**
     * Makes the same checks in the same order as canRegist, except the final verification-code
     * check, and stops at the first failure after one toast. Example: name and unit filled, a
     * valid phone, password "12345" gives the login_pass_len_tip toast and false.
     */
    private boolean canSendYan() {
        boolean isCan = false;
        guestName = mEtGuestName.getText().toString();
        unitName = mEtUnitName.getText().toString();
        telNum = mEtTelnum.getText().toString();
        email = mEtEmail.getText().toString();
        password = mEtPassword.getText().toString();
        ensurePassword = mEtEnsurePassword.getText().toString();
        yanzheng = mEtYanzhe.getText().toString();
        emailYanzheng = mEtEmailYanzheng.getText().toString();
        if (TextUtils.isEmpty(guestName)) {
            ToastUtils.showToast(this, getString(R.string.enter_guest_name));
        } else if (TextUtils.isEmpty(unitName)) {
            ToastUtils.showToast(this, getString(R.string.enter_unit_name));
        } else {
            if (isChinese){
                if (TextUtils.isEmpty(telNum)) {//手机号不能为空
                    ToastUtils.showToast(RegisteredActivity.this, getString(R.string.login_tip1));
                    return isCan;
                } else if (!MatchUtils.isMobileNO(telNum)) {
                    ToastUtils.showToast(RegisteredActivity.this, getString(R.string.login_tip2));
                    return isCan;
                }
            }else {
                //邮箱不为空，且格式正确
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showToast(this, getString(R.string.login_email_tip1));
                    return isCan;
                } else if (!MatchUtils.isMail(email)) {
                    ToastUtils.showToast(this, getString(R.string.login_email_tip2));
                    return isCan;
                }
            }

           if (TextUtils.isEmpty(password)) {//登录密码不为空
                ToastUtils.showToast(RegisteredActivity.this, getString(R.string.login_pass_tip));
            } else if (!TextUtils.isEmpty(password) && password.length() < 6) {//密码不少于6位
                ToastUtils.showToast(RegisteredActivity.this, getString(R.string.login_pass_len_tip));
            } else if (TextUtils.isEmpty(ensurePassword)) {//确认密码不为空
                ToastUtils.showToast(RegisteredActivity.this, getString(R.string.regist_pass_tip));
            } else if (!password.equals(ensurePassword)) {//两次输入密码一致
                ToastUtils.showToast(RegisteredActivity.this, getString(R.string.password_noMathc));
            } else {
               isCan = true;
           }
        }
        return isCan;
    }

    /**
     * 中文注册
     */
    private void registCn() {
        // Sends the values stored by canRegist; email and emailYanzheng are not passed on this
        // path. On status 1 the screen finishes after the toast, other statuses only show the
        // toast, and onError logs the response message.
        MyNet.regist(RegisteredActivity.this, guestName, unitName, password, telNum, yanzheng, new CommonCallbackWapper<Response<String>>() {
            @Override
            public void onSucess(Response<String> response) {
                String resBody = response.body().trim();
                try {
                    JSONObject dataObj=new JSONObject(resBody);
                    int status=dataObj.getInt("status");
                    ToastUtils.showToast(RegisteredActivity.this,dataObj.getString("msg"));
                    if(status==1){
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response response) {
                LogUtils.e(response.message());
            }

        });
    }

    /**
     * 英文注册
     */
    private void  registEN(){
        // Builds the English-path request directly for OkgoUtils.postRequest to Urls.QUERY instead
        // of going through MyNet; telNum and yanzheng are not sent. Only onSuccess is overridden,
        // so a failed request shows no toast.
        HttpParams params = new HttpParams();
        // These m, c and a values choose the server action and are posted with the form fields,
        // so the password stays out of the URL.
        params.put("m", "member");
        params.put("c", "index_en");
        params.put("a", "app_register");
        // The guest name is posted as username and the unit name as nickname.
        params.put("username", guestName);
        params.put("nickname", unitName);
        params.put("password", password);
        params.put("email", email);
        params.put("email_verify", emailYanzheng);
        OkgoUtils.postRequest(Urls.QUERY, this, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                    String resBody = response.body().trim();
                    try {
                        JSONObject data = new JSONObject(resBody);
                        int status = data.getInt("status");
                        ToastUtils.showToast(RegisteredActivity.this, data.getString("msg"));
                        if (status == 1) {
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
        });
    }


    /**
     * Reads all eight inputs into the fields, then checks them in this order: guest name, unit
     * name, phone or email depending on isChinese, password present and at least 6 characters,
     * confirmation present and equal, and finally the code for the active mode. The first failure
     * shows its toast and returns false.
     */
    public boolean canRegist() {
        boolean isCanRegist = false;
        guestName = mEtGuestName.getText().toString();
        unitName = mEtUnitName.getText().toString();
        telNum = mEtTelnum.getText().toString();
        email = mEtEmail.getText().toString();
        password = mEtPassword.getText().toString();
        ensurePassword = mEtEnsurePassword.getText().toString();
        yanzheng = mEtYanzhe.getText().toString();
        emailYanzheng = mEtEmailYanzheng.getText().toString();
        if (TextUtils.isEmpty(guestName)) {
            ToastUtils.showToast(this, getString(R.string.enter_guest_name));
        } else if (TextUtils.isEmpty(unitName)) {
            ToastUtils.showToast(this, getString(R.string.enter_unit_name));
        } else {
            if (isChinese){
                if (TextUtils.isEmpty(telNum)) {//手机号不能为空
                    ToastUtils.showToast(RegisteredActivity.this, getString(R.string.login_tip1));
                    return isCanRegist;
                } else if (!MatchUtils.isMobileNO(telNum)) {
                    ToastUtils.showToast(RegisteredActivity.this, getString(R.string.login_tip2));
                    return isCanRegist;
                }
            }else {
                //邮箱不为空，且格式正确
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showToast(this, getString(R.string.login_email_tip1));
                    return isCanRegist;
                } else if (!MatchUtils.isMail(email)) {
                    ToastUtils.showToast(this, getString(R.string.login_email_tip2));
                    return isCanRegist;
                }
            }

            if (TextUtils.isEmpty(password)) {//登录密码不为空
                ToastUtils.showToast(RegisteredActivity.this, getString(R.string.login_pass_tip));
            } else if (!TextUtils.isEmpty(password) && password.length() < 6) {//密码不少于6位
                ToastUtils.showToast(RegisteredActivity.this, getString(R.string.login_pass_len_tip));
            } else if (TextUtils.isEmpty(ensurePassword)) {//确认密码不为空
                ToastUtils.showToast(RegisteredActivity.this, getString(R.string.regist_pass_tip));
            } else if (!password.equals(ensurePassword)) {//两次输入密码一致
                ToastUtils.showToast(RegisteredActivity.this, getString(R.string.password_noMathc));
            } else if (isChinese ? TextUtils.isEmpty(yanzheng) : TextUtils.isEmpty(emailYanzheng)) {
                ToastUtils.showToast(RegisteredActivity.this,getString(R.string.yzm));
            } else {
                isCanRegist = true;
            }
        }
        return isCanRegist;
    }

    @Override
    public boolean isNeedHoverButton() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any still-live code-button subscription so it does not outlive this screen.
        if (daojishi != null && !daojishi.isUnsubscribed()) {
            daojishi.unsubscribe();
        }
    }
}
