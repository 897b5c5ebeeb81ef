/*
 * Screen for sending free-text feedback. The button handler trims the text, refuses it when empty,
 * and otherwise posts it with the stored user id to an endpoint chosen by language. A status of 1
 * in the JSON reply shows a local success message and closes the screen; any other status shows
 * the server's msg. isChinese is set only in isNeedHoverButton and read by getHoverId and
 * submitAdvise.
 */
package com.solsaza.minhang.acitvity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.SharedPreferencesUtil;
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

public class MyAdviceActivity extends BaseActivity {

    @BindView(R.id.et_advice)
    EditText mEtAdvice;
    /**
     * Stays false, and so selects the English endpoint and icon, until isNeedHoverButton has run.
     */
    private boolean isChinese;

    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_advice;
    }

    @Override
    protected void initView() {
        super.initView();
        getTitlebar().setTitle(getString(R.string.myAdvise));
        getTitlebar().getTitleView().getPaint().setFakeBoldText(true);
    }

    @Override
    public Intent clickHoverButton() {
        return new Intent(this, PutQuestionActivity.class);
    }

    @Override
    public int getHoverId() {
        return isChinese ? R.mipmap.tiwen : R.mipmap.yw_tiwen;
    }

    @Override
    public boolean isNeedHoverButton() {
        isChinese = LanguageUtil.isChinese(this);
        return false;
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Because of the trim, input made only of spaces counts as empty and is not sent.
        String advice = mEtAdvice.getText().toString().trim();
        if (TextUtils.isEmpty(advice)) {
            ToastUtils.showToast(this, getString(R.string.enterAdvise));

        } else {
            submitAdvise(advice);
        }
    }

    private void submitAdvise(String advice) {

        HttpParams params = new HttpParams();
//        页面传值需要参数内容
        params.put("content", advice);
//        页面传值需要参数登录账号
        params.put("userid", SharedPreferencesUtil.getPrefString("userId", "0"));
        String url;
        if (isChinese) {
            url = Urls.SUBMIT_ADVISE;

        } else {
            url = Urls.SUBMIT_ADVISE_EN;
        }
        OkgoUtils.postRequest(url, this, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String data = response.body().trim();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(data);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        ToastUtils.showToast(MyAdviceActivity.this, getString(R.string.tijiaochenggong));
                        finish();


                    } else {
                        ToastUtils.showToast(MyAdviceActivity.this, jsonObject.getString("msg"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
