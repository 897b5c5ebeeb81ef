/*
 * Shows one speech's speaker details and web content, either fetched from the server or taken from
 * values passed to the constructor. The four-argument constructor sets catid and id, which makes
 * initData call getNetData; its success callback parses the reply into mSpeechDetail and calls
 * show. The six-argument constructor leaves catid null, so initData goes straight to showView with
 * the stored title, zhiwei, thumb and url. Both paths set the category title and time from timu
 * and time.
 */
package com.solsaza.minhang.fragment.luntan;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseFragment;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.GlideUtils;
import base.com.jack.baselibrary.utils.GsonUtil;

import butterknife.BindView;

import com.solsaza.minhang.Event.SpeechDetail;
import com.solsaza.minhang.R;
import com.solsaza.minhang.net.Urls;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class SpeechDetailFragment extends BaseFragment {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.tv_luntan_title)
    TextView mTvLuntanTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_job)
    TextView mTvJob;
    @BindView(R.id.tv_fayan)
    TextView mTvFayan;
    @BindView(R.id.iv)
    ImageView mIv;
    private String timu;
    private String time;
    private String catid;
    private String id;
    private String title;
    private String zhiwei;
    private String thumb;
    private String url;
    private SpeechDetail mSpeechDetail;

    public SpeechDetailFragment() {
    }

    @SuppressLint({"NewApi", "ValidFragment"})
    public SpeechDetailFragment(String timu, String time,
                                String catid, String id) {
        this.catid = catid;
        this.id = id;
        this.timu = timu;
        this.time = time;
    }

    @SuppressLint({"NewApi", "ValidFragment"})
    public SpeechDetailFragment(String timu, String time,
                                String title, String zhiwei, String thumb, String url) {
        this.title = title;
        this.zhiwei = zhiwei;
        this.timu = timu;
        this.time = time;
        this.thumb = thumb;
        this.url = url;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_speech_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // When the WebView is present, its text is rendered at 90 percent of normal size.
        if (mWebView != null) {
            mWebView.getSettings().setTextZoom(90);
        }
        // A null or empty catid, as left by the six-argument and no-argument constructors, selects
        // the local path.
        if(!TextUtils.isEmpty(catid)){
            getNetData();
        }else {
            showView();
        }
    }

    private void getNetData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m",
                       "content");
        httpParams.put("c",
                       "index");
        httpParams.put("a",
                       "zhibo_view");
        httpParams.put("catid",
                       catid);
        httpParams.put("id",
                       id);
        OkgoUtils.getRequest(Urls.QUERY,
                             this,
                             httpParams,
                             new StringCallback() {
                                 @Override
                                 public void onSuccess(Response<String> response) {
                                     String s = response.body()
                                                        .trim();
                                     mSpeechDetail = GsonUtil.convertData(s,
                                                                          SpeechDetail.class);
                                     show();
                                 }
                             });
    }

    private void show() {
        if (mSpeechDetail != null) {
            // With no parsed result, the speaker fields and page are left untouched, but the title
            // and time below are still set.
            if (mSpeechDetail.getResult() != null) {
                mTvJob.setText(mSpeechDetail.getResult()
                                            .getZhiwei());
                mTvFayan.setText(mSpeechDetail.getResult()
                                              .getTitle());
                // The speaker photo is loaded rounded, with touxiang passed as the error image.
                GlideUtils.disPlayRoundWithError(mActivity,
                                                 mSpeechDetail.getResult()
                                                              .getThumb(),
                                                 mIvIcon,
                                                 R.mipmap.touxiang);
                // The result's content field is loaded as a URL, not as inline HTML.
                mWebView.loadUrl(mSpeechDetail.getResult()
                                              .getContent());
            }
        }
        mTvLuntanTitle.setText(timu);
        mTvTime.setText(time);
    }

    protected void showView() {
        mTvJob.setText(zhiwei);
        mTvFayan.setText(title);
        // Unlike show, this path uses disPlayWithError instead of the round variant for the photo.
        GlideUtils.disPlayWithError(mActivity,
                                    thumb,
                                    mIvIcon,
                                    R.mipmap.touxiang);
        mTvLuntanTitle.setText(timu);
        mTvTime.setText(time);
        mWebView.loadUrl(url);
    }
}
