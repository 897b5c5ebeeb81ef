/*
 * Shows one of three web pages chosen by radio buttons. Each choice requests "basic" content with
 * catid 1, 2 or 3; the "c" parameter picks "index" or "index_en" from the device language. The
 * "result" string of the JSON reply is loaded into the WebView as a URL. A floating view is also
 * kept in step with the "isDui" preference: it is hidden when the preference is true and shown
 * when false, on resume, in initView and when an AppFrontEvent reports the app in front. The
 * floating view is hidden on pause and when the event reports the app in the background.
 */
package com.solsaza.minhang.acitvity.main;

import android.content.Intent;
import android.text.TextPaint;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.bean.Event;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.SharedPreferencesUtil;

import butterknife.BindView;

import com.solsaza.minhang.Event.AppFrontEvent;
import com.solsaza.minhang.R;
import com.solsaza.minhang.acitvity.mine.PutQuestionActivity;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.LanguageUtil;
import com.solsaza.minhang.util.MyFloatViewManager;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import floatwindow.xishuang.float_lib.FloatActionController;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseInformationActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.rb1)
    RadioButton mRb1;
    @BindView(R.id.rb2)
    RadioButton mRb2;
    @BindView(R.id.rb3)
    RadioButton mRb3;
    @BindView(R.id.rg)
    RadioGroup mRg;
    /**
     * Mirrors the "isDui" preference; it is read again before each use.
     */
    private boolean isDui;
    /**
     * Chooses the Chinese or English query in show(); it is refreshed in initView,
     * isNeedHoverButton and getHoverId.
     */
    private boolean isChinese;

    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_base_information1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isDui = SharedPreferencesUtil.getPrefBoolean("isDui", false);
        if (isDui) {
            if (FloatActionController.getInstance().hasShown()) {
                MyFloatViewManager.hideFloatView();
            }
        } else {
            // Unlike initView and showFloat, this show call is not guarded by hasShown.
            MyFloatViewManager.showFloatView(this);
        }

    }

    @Override
    protected void initView() {
        super.initView();
        getTitlebar().setTitle(getString(R.string.base_information));
        getTitlebar().setLeftIcon(R.mipmap.back);
        TextPaint paint = getTitlebar().getTitleView().getPaint();
        paint.setFakeBoldText(true);
        // show() reads this flag, so it must be set before setListener checks the first radio
        // button.
        isChinese = LanguageUtil.isChinese(this);
        mWebView.getSettings().setSupportZoom(true);
        // Text is drawn at 120 percent, and the page starts at 130 percent scale.
        mWebView.getSettings().setTextZoom(120);
        mWebView.setInitialScale(130);
        isDui = SharedPreferencesUtil.getPrefBoolean("isDui", false);
        if (isDui) {
            if (FloatActionController.getInstance().hasShown()) {
                MyFloatViewManager.hideFloatView();
            }
        } else {
            if (!FloatActionController.getInstance().hasShown()) {
                MyFloatViewManager.showFloatView(this);
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the floating view only while isAppForeground reports true; the move to the
        // background is handled by receiveEvent.
        if (isAppForeground(this)) {
            MyFloatViewManager.hideFloatView();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mRg.setOnCheckedChangeListener(this);
        // The listener is attached first, so this check fires onCheckedChanged and loads category
        // 1 when the screen opens.
        mRb1.setChecked(true);
    }

    @Override
    public boolean isNeedHoverButton() {
        isChinese = LanguageUtil.isChinese(this);
        return false;
    }

    @Override
    public Intent clickHoverButton() {
        return new Intent(this, PutQuestionActivity.class);
    }

    @Override
    public int getHoverId() {
        isChinese = LanguageUtil.isChinese(this);
        // The icon is chosen by language, like the query in show().
        return isChinese ? R.mipmap.tiwen : R.mipmap.yw_tiwen;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id other than the three buttons sends no request.
        switch (checkedId) {
            case R.id.rb1: {
                show(1);
                break;
            }
            case R.id.rb2: {
                show(2);

                break;
            }
            case R.id.rb3: {
                show(3);
                break;
            }
        }
    }

    private void show(int pos) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "content");
        if (isChinese) {
            httpParams.put("c", "index");
        } else {
            httpParams.put("c", "index_en");
        }

        httpParams.put("a", "basic");
        // The category equals the button's position; for example, rb2 sends "2".
        httpParams.put("catid", String.valueOf(pos));

        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body().trim();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // A reply without "result" leaves the WebView unchanged, and a parse error is
                    // only printed.
                    boolean has = jsonObject.has("result");
                    if (has) {
                        showWeb(mWebView, jsonObject.getString("result"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

    }

    private void showWeb(WebView webView, String data) {
        webView.loadUrl(data);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        Object data = event.getData();
        // Event data of other types is ignored here.
        if (data instanceof AppFrontEvent) {
            AppFrontEvent appFrontEvent = (AppFrontEvent) data;
            boolean front = appFrontEvent.isFront();
            if (front) {
                showFloat();
            } else {
                MyFloatViewManager.hideFloatView();
            }
        }
    }

    private void showFloat() {

        // Exceptions from the preference read or the floating-view calls are caught and printed.
        try {
            isDui = SharedPreferencesUtil.getPrefBoolean("isDui", false);
            if (isDui) {
                if (FloatActionController.getInstance().hasShown()) {
                    MyFloatViewManager.hideFloatView();
                }
            } else {
                if (!FloatActionController.getInstance().hasShown()) {
                    MyFloatViewManager.showFloatView(this);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
