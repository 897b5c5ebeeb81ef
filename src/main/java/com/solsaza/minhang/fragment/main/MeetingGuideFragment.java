/*
 * Fetches a titled text page and shows its heading and body in two TextViews. initData sends one
 * GET request whose action comes from action(), so a subclass only has to override that method to
 * show another page.
 */
package com.solsaza.minhang.fragment.main;

import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseLazyFragment;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.GsonUtil;

import butterknife.BindView;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.main.Guide;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.LanguageUtil;

/**
 * 功能描述：会议指南
 */
public class MeetingGuideFragment extends BaseLazyFragment {

    @BindView(R.id.tv_page_title)
    TextView mTvTitle;
    @BindView(R.id.tv_page_content)
    TextView mTvContent;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_text_page;
    }

    @Override
    protected void initData() {
        super.initData();
        getNetData();
    }

    /** The server action of this page's text. */
    protected String action() {
        return "huiyizhinan";
    }

    private void getNetData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "content");
        // A Chinese locale sends c=index, and any other sends c=index_en.
        httpParams.put("c", LanguageUtil.isChinese(mActivity) ? "index" : "index_en");
        httpParams.put("a", action());
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A null parse or a reply without result leaves the views as they were.
                Guide guide = GsonUtil.convertData(response.body().trim(), Guide.class);
                // The reply can come after the views were unbound.
                if (guide != null && guide.getResult() != null && mTvTitle != null) {
                    // mTvContent is not checked separately because the binding sets and clears
                    // both fields together.
                    mTvTitle.setText(guide.getResult().getTitle());
                    mTvContent.setText(guide.getResult().getContent());
                }
            }
        });
    }
}
