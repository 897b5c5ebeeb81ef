/*
 * Shows one news article in a WebView. getBundle reads "id" and "catid" from the launching
 * intent's extras and passes them to getNewsDetail, which asks the query endpoint for the article
 * and loads the URL found in the JSON "result" field. The request language comes from isChinese,
 * which is set only in isNeedHoverButton. So the Chinese controller is used only if that method
 * has run before initData; otherwise isChinese is still false and the English controller is
 * requested.
 */
package com.solsaza.minhang.acitvity.main;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.net.OkgoUtils;

import butterknife.BindView;

import com.solsaza.minhang.R;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.LanguageUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailActivity extends BaseActivity{
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Stays false until isNeedHoverButton sets it, and false selects the "index_en" controller.
     */
    private boolean isChinese ;
    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        getBundle();
    }

    private void getBundle() {
        Bundle bundle=getIntent().getExtras();
        // Without extras no request is made and the WebView stays empty; missing keys are sent as
        // null values.
        if(bundle!=null){
            String id = bundle.getString("id");
            String catid= bundle.getString("catid");
            getNewsDetail(id,catid);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        getTitlebar().setTitle(getString(R.string.newsDetail));
        getTitlebar().getTitleView().getPaint().setFakeBoldText(true);
        // Wide viewport plus overview mode fits the page width to the screen, and single-column
        // layout reflows text to that width.
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // Text is drawn at 150% of the default size.
        mWebView.getSettings().setTextZoom(150);
    }

    // Also records the current app language, used to pick the request controller
    @Override
    public boolean isNeedHoverButton() {
        isChinese = LanguageUtil.isChinese(this);
        return false;
    }

    /**
     * Sends m=content, c=index (Chinese) or c=index_en (otherwise), a=news_show, plus the id and
     * catid, to the same endpoint the list screen uses.
     */
    private void getNewsDetail(String id,String catid){
        HttpParams httpParams=new HttpParams();
        httpParams.put("m","content");
        if (isChinese){
            httpParams.put("c","index");
        }else {
            httpParams.put("c","index_en");
        }
        httpParams.put("a","news_show");
        httpParams.put("id",id);
        httpParams.put("catid",catid);
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A body that is not a JSON object is only logged, and the page stays blank.
                String body = response.body().trim();
                try {
                    JSONObject jsonObject=new JSONObject(body);
                    boolean hasResult = jsonObject.has("result");
                    // A response without "result" loads nothing.
                    if (hasResult){
                        mWebView.loadUrl(jsonObject.getString("result"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
