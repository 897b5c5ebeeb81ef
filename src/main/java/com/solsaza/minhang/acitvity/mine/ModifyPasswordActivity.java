/*
 * Screen that lets a signed-in user change their password. A button click runs canModify, which
 * reads and checks the three fields; only if every check passes does modifyPassword post the old
 * and new passwords with the stored user id. The endpoint is picked from a stored flag and the
 * device language, and the status in the reply decides whether the screen closes. isChinese is set
 * in isNeedHoverButton and read by both getHoverId and modifyPassword.
 */
package com.solsaza.minhang.acitvity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.SharedPreferencesUtil;
import base.com.jack.baselibrary.utils.Sign;
import base.com.jack.baselibrary.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsaza.minhang.R;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.LanguageUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseActivity {
    @BindView(R.id.et_now_password)
    EditText mEtNowPassword;
    @BindView(R.id.et_modify_password)
    EditText mEtModifyPassword;
    @BindView(R.id.et_ensure_password)
    EditText mEtEnsurePassword;
    /**
     * Stays false until isNeedHoverButton has run, so until then getHoverId and the endpoint
     * choice both take the English path.
     */
    private boolean isChinese;

    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView() {
        super.initView();
        getTitlebar().setTitle(getString(R.string.modifyPassword));
        getTitlebar().getTitleView().getPaint().setFakeBoldText(true);
    }

    @Override
    public Intent clickHoverButton() {
        return new Intent(this, PutQuestionActivity.class);
    }

    @Override
    public boolean isNeedHoverButton() {
        // Records the language as a side effect; the hover button itself is turned off by
        // returning false.
        isChinese = LanguageUtil.isChinese(this);
        return false;
    }

    @Override
    public int getHoverId() {
        return isChinese ? R.mipmap.tiwen : R.mipmap.yw_tiwen;
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        if (canModify()) {
            modifyPassword();
        }
    }


    /**
     * canModify writes these three trimmed inputs and modifyPassword reads them, so canModify must
     * run first on each click.
     */
    private String confirmPassword;
    private String newPassword;
    private String currentPassword;

    private void modifyPassword() {
        // Read from preferences and false when absent; together with isChinese it selects one of
        // four endpoints.
        boolean isDui = SharedPreferencesUtil.getPrefBoolean("isDui", false);

        // encodes is the body actually passed to postRequest; the user id falls back to "0" when
        // none is stored.
        HttpParams encodes = new HttpParams();
//        页面传值需要参数密码
        encodes.put("password", currentPassword);
//        页面传值需要参数新密码
        encodes.put("newpassword", newPassword);
//        页面传值需要参数登录账号
        encodes.put("userid", SharedPreferencesUtil.getPrefString("userId", "0"));
        // params repeats the same fields plus the routing keys and is the set handed to
        // Sign.getSign.
        HttpParams params = new HttpParams();
//        基础接口参数
        params.put("m", "member");
        params.put("a", "manage_password");
        params.put("password", currentPassword);
        params.put("newpassword", newPassword);
        params.put("userid", SharedPreferencesUtil.getPrefString("userId", "0"));


        // For example, isDui true with English gives MODIFY_PASSWORD_EN_DUI and no "c" key, while
        // both Chinese branches also add c=index.
        String url;
        if (isDui) {
            if (isChinese) {
                url = Urls.MODIFY_PASSWORD_DUI;
//                在加一个基础接口参数
                params.put("c", "index");
            } else {
                url = Urls.MODIFY_PASSWORD_EN_DUI;
            }
        } else {
            if (isChinese) {
                url = Urls.MODIFY_PASSWORD;
//                在加一个基础接口参数
                params.put("c", "index");
            } else {
                url = Urls.MODIFY_PASSWORD_EN;
            }
        }


//       签名
        Sign.getSign(params);
        OkgoUtils.postRequest(url, this, encodes, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The server's msg is shown whatever the status, and only status 1 closes the
                // screen; a body that is not JSON or lacks status or msg is only logged.
                String data = response.body().trim();
                JSONObject object;
                try {
                    object = new JSONObject(data);
                    int status = object.getInt("status");
                    ToastUtils.showToast(ModifyPasswordActivity.this,object.getString("msg"));
                    if (status == 1) {
                        finish();
                    }
                } catch (JSONException e) {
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
     * Checks run in order and stop at the first failure, each with its own toast: empty current,
     * empty new, new shorter than 6 characters, empty confirmation, mismatch. A new password
     * "abc12" has length 5 and is rejected before the confirmation is looked at. Inputs are
     * trimmed, so surrounding spaces neither count toward the length nor break the match.
     */
    private boolean canModify() {
        confirmPassword = mEtEnsurePassword.getText().toString().trim();
        newPassword = mEtModifyPassword.getText().toString().trim();
        currentPassword = mEtNowPassword.getText().toString().trim();
        if (TextUtils.isEmpty(currentPassword)) {
            ToastUtils.showToast(this, getString(R.string.curretPassword));
        } else if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showToast(this, getString(R.string.newPassword));
        } else if (!TextUtils.isEmpty(newPassword) && newPassword.length() < 6) {
            ToastUtils.showToast(this, getString(R.string.login_pass_len_tip));
        } else if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showToast(this, getString(R.string.confirmPassword));
        } else if (!newPassword.equals(confirmPassword)) {
            ToastUtils.showToast(this, getString(R.string.password_noMathc));
        } else {
            return true;
        }
        return false;
    }
}
