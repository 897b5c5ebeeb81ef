/*
 * Shows a paged list of messages above a three-column grid of PDF entries, both filled from the
 * same "msg_list" query. initView builds the adapters and requests page 1, and setListener turns
 * off pull-to-refresh so only load-more remains. Each load-more raises page, requests it and sets
 * isLoadMore, so show() appends to the message list instead of replacing it. A failed or unparsed
 * load-more lowers page again, so the next pull asks for the same page. Tapping a grid item opens
 * the PDF viewer only for a non-empty path ending in ".pdf"; any other path shows a toast.
 */
package com.solsaza.minhang.acitvity.duijie;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.DensityUtils;
import base.com.jack.baselibrary.utils.GsonUtil;
import base.com.jack.baselibrary.utils.ToastUtils;
import base.com.jack.baselibrary.widget.GridDividerItemDecoration1;

import butterknife.BindView;

import com.solsaza.minhang.R;
import com.solsaza.minhang.ShowPdfActivity;
import com.solsaza.minhang.adpter.dujie.MessageAdapter;
import com.solsaza.minhang.adpter.dujie.ZiliaoAdapter;
import com.solsaza.minhang.bean.duijie.Message;
import com.solsaza.minhang.bean.duijie.Ziliao;
import com.solsaza.minhang.net.Urls;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

public class ShareInformationActivity extends BaseActivity implements MultiItemTypeAdapter.OnItemClickListener, OnLoadMoreListener {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_message)
    RecyclerView mRecyclerMessage;
    @BindView(R.id.recycler_ziliao)
    RecyclerView mRecyclerZiliao;
    @BindView(R.id.footer)
    ClassicsFooter mClassicsFooter;

    private List<Message> mMessageList = new ArrayList<>();

    private MessageAdapter mMessageAdapter;

    //文件图标
    private int[] ziliaoPics = {R.mipmap.gxicon1, R.mipmap.gxicon2, R.mipmap.gxicon3};
    //标题
    private String[] ziliaoTitles = new String[3];

    private List<Ziliao> mZiliaoList = new ArrayList<>();

    /**
     * Holds mMessageAdapter and adds the footer view after its last row; change notices go to this
     * wrapper, not the inner adapter.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * Last parsed response, written by onSuccess and read by show().
     */
    private Message mMessage;
    /**
     * Number of the last requested page; it starts at 1, onLoadMore raises it, and a failed
     * load-more lowers it back.
     */
    private int page = 1;
    /**
     * Backing list shared with MessageAdapter, so it is only cleared and appended in place and
     * never reassigned.
     */
    private List<Message.ResultBean.ListBean> mListBeanList = new ArrayList<>();
    /**
     * Footer label; it stays empty until a page comes back with no messages.
     */
    private TextView mFootTextView;
    /**
     * True from onLoadMore until its response is handled, and tells show() to append rather than
     * replace.
     */
    private boolean isLoadMore = false;
    private ZiliaoAdapter mZiliaoAdapter;
    /**
     * Backing list shared with ZiliaoAdapter; each response replaces its whole contents.
     */
    private List<Message.ResultBean.PdfBean> mPdfBeanList = new ArrayList<>();

    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_share_information1;
    }

    @Override
    protected void initData() {
        super.initData();
        ziliaoTitles[0] = getString(R.string.guest_information);
        ziliaoTitles[1] = getString(R.string.guibinanpai);
        ziliaoTitles[2] = getString(R.string.fengong);

    }

    @Override
    protected void initView() {
        super.initView();
        getTitlebar().setTitle(R.string.shareInfromation);
        getTitlebar().getTitleView().getPaint().setFakeBoldText(true);
        // The grid does not dispatch nested scroll events.
        mRecyclerZiliao.setNestedScrollingEnabled(false);
        mRecyclerMessage.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerZiliao.setLayoutManager(new GridLayoutManager(this, 3));

        // 5dp of spacing, converted to pixels for this screen.
        mRecyclerZiliao.addItemDecoration(new GridDividerItemDecoration1(DensityUtils.dp2px(this, 5), 0, 0));

        mMessageAdapter = new MessageAdapter(this, R.layout.adapter_item_message, mListBeanList);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mMessageAdapter);
        // Passing the list as parent gives the footer its layout params, and attachToRoot is false
        // because the wrapper attaches it.
        View v = LayoutInflater.from(this).inflate(R.layout.footview, mRecyclerMessage, false);

        mFootTextView = v.findViewById(R.id.foot_text);
        mFootTextView.setText("");
        mHeaderAndFooterWrapper.addFootView(v);
        mRecyclerMessage.setAdapter(mHeaderAndFooterWrapper);

        mZiliaoAdapter = new ZiliaoAdapter(this, R.layout.adapter_item_ziliao, mPdfBeanList);


        mRecyclerZiliao.setAdapter(mZiliaoAdapter);

        mClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.jiazaiwancheng);

        // isLoadMore is still false here, so show() replaces the message list with page 1.
        getNetData(page);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mZiliaoAdapter.setOnItemClickListener(this);
        // Only pull-up load-more is enabled; there is no pull-down refresh.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public boolean isNeedHoverButton() {
        return false;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // A null path, an empty path and a path not ending in ".pdf" all get the same toast; the
        // check is case-sensitive, so "a.PDF" also gets the toast.
        if (mPdfBeanList.get(position).getFile() != null) {
            String file = mPdfBeanList.get(position).getFile();
            if (TextUtils.isEmpty(file)) {
                ToastUtils.showToast(ShareInformationActivity.this, getString(R.string.wuneirongxiazai));
            } else {
                if (!file.endsWith(".pdf")) {
                    ToastUtils.showToast(ShareInformationActivity.this, getString(R.string.wuneirongxiazai));
                } else {
                    ShowPdfActivity.show(this, mPdfBeanList.get(position).getFile());
                }
            }

        } else {
            ToastUtils.showToast(ShareInformationActivity.this, getString(R.string.wuneirongxiazai));
        }

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * The parameter shadows the field, so callbacks inside must use the outer-class form to change
     * the field.
     */
    private void getNetData(int page) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "content");
        httpParams.put("c", "index");
        httpParams.put("a", "msg_list");
        httpParams.put("page", String.valueOf(page));
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is trimmed before parsing, and show() handles a null parse result.
                String body = response.body().trim();
                mMessage = GsonUtil.convertData(body, Message.class);
                show();
            }

            @Override
            public void onError(Response<String> response) {
                // Clears the flag and stops the footer spinner so the user can pull again, for the
                // same page. The lists are left unchanged.
                super.onError(response);
                if (isLoadMore) {
                    // Undoes the increment from onLoadMore, reached through the outer class
                    // because the parameter shadows the field.
                    ShareInformationActivity.this.page--;
                }
                isLoadMore = false;
                // The null check covers a callback that arrives after the views are unbound.
                if (mSmartRefreshLayout != null && mSmartRefreshLayout.isLoading()) {
                    mSmartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    /**
     * Changes no list if the parsed message or its result is null; a load-more then ends as a
     * failed one. The PDF grid always shows the latest response's pdf list, whatever the page.
     */
    private void show() {
        if (mMessage != null && mMessage.getResult() != null) {
            mPdfBeanList.clear();
            mPdfBeanList.addAll(mMessage.getResult().getPdf());
            // A first load replaces the messages, and a load-more keeps them; for example, page 1
            // with 10 rows and page 2 with 10 rows leave 20.
            if (!isLoadMore) {
                mListBeanList.clear();
            } else {
                isLoadMore = false;
                if (mSmartRefreshLayout != null && mSmartRefreshLayout.isLoading()) {
                    mSmartRefreshLayout.finishLoadMore();
                }
            }

            List<Message.ResultBean.ListBean> list = mMessage.getResult().getList();
            // An empty page sets the footer text and the no-more state and turns off load-more, so
            // onLoadMore is not called again; page is not rolled back here.
            if (list.size() == 0) {
                mFootTextView.setText(getString(R.string.nomore));
                mClassicsFooter.setNoMoreData(true);
                mSmartRefreshLayout.setEnableLoadMore(false);
            }
            mListBeanList.addAll(list);
            // The wrapper is notified so that row positions include the footer.
            mHeaderAndFooterWrapper.notifyDataSetChanged();
            mZiliaoAdapter.notifyDataSetChanged();
        } else if (isLoadMore) {
            // The spinner stops and the next pull asks for the same page again.
            isLoadMore = false;
            page--;
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Raised before the request goes out; onError and show() lower it if the load fails.
        page = page + 1;
        getNetData(page);
        // Set after the request is sent; the response handlers read it once the reply arrives.
        isLoadMore = true;
        mClassicsFooter.getTitleText().setText(getString(R.string.loading));
    }
}
