/*
 * Shows a paged news list in a RecyclerView with a footer text row, loading more pages as the user
 * scrolls. Pull-down refresh is off, so only load-more triggers requests. initView builds the
 * adapter chain and requests page 1. onLoadMore increments page and sets isLoadMore so the success
 * callback appends instead of replacing, and onError undoes that increment. Tapping an item opens
 * NewsDetailActivity with that item's id and catid.
 */
package com.solsaza.minhang.acitvity.main;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.GsonUtil;

import butterknife.BindView;

import com.solsaza.minhang.R;
import com.solsaza.minhang.adpter.main.NewsListAdapter;
import com.solsaza.minhang.bean.main.NewsList;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.LanguageUtil;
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

public class NewsListActivity extends BaseActivity implements MultiItemTypeAdapter.OnItemClickListener ,OnLoadMoreListener{


    @BindView(R.id.recycler_news)
    RecyclerView mRecyclerNews;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter mClassicsFooter;
    private NewsListAdapter mNewsAdapter;
    /**
     * The callback only clears and adds to this same list, so the adapter built on it sees each
     * change once the wrapper is notified.
     */
    private List<NewsList.ResultBean> mNewsList = new ArrayList<>();
    /**
     * Page number sent as "page", starting at 1; raised before each load-more and lowered again if
     * that request fails.
     */
    private int page = 1;
    private TextView mFootTextView;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private boolean isChinese;
    /**
     * True while a load-more request is pending; tells the success callback to append rather than
     * clear.
     */
    private boolean isLoadMore;

    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        getTitlebar().setTitle(getString(R.string.news));
        getTitlebar().getTitleView().getPaint().setFakeBoldText(true);
        mSmartRefreshLayout.setEnableRefresh(false);
        mRecyclerNews.setLayoutManager(new LinearLayoutManager(this));
        mNewsAdapter = new NewsListAdapter(this, R.layout.adapter_item_news1, mNewsList);
        // The wrapper puts the footer row after the items, so it, not the inner adapter, is set on
        // the RecyclerView and notified of changes.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mNewsAdapter);
        View footerView = LayoutInflater.from(this).inflate(R.layout.footview1, mRecyclerNews, false);
        mFootTextView = footerView.findViewById(R.id.foot_text);
        // The footer starts blank and shows the "no more" text only after an empty page arrives.
        mFootTextView.setText("");
        mHeaderAndFooterWrapper.addFootView(footerView);
        mRecyclerNews.setAdapter(mHeaderAndFooterWrapper);
        mClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.jiazaiwancheng);
        // First request: page 1 with isLoadMore false, so its result replaces the list.
        getNewsList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mNewsAdapter.setOnItemClickListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent=new Intent(NewsListActivity.this,NewsDetailActivity.class);
        // No header view is added, so the clicked position indexes mNewsList directly.
        intent.putExtra("id",mNewsList.get(position).getId());
        intent.putExtra("catid",mNewsList.get(position).getCatid());
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    // Also records the current app language, used to pick the request controller
    @Override
    public boolean isNeedHoverButton() {
        isChinese = LanguageUtil.isChinese(this);
        return false;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Example: after page 1, the first load-more asks for page 2; if it fails, onError sets
        // page back to 1, and the next load-more asks for 2 again.
        page++;
        isLoadMore=true;
        getNewsList();
        mClassicsFooter.getTitleText().setText(getString(R.string.loading));
    }

    private void getNewsList() {

        HttpParams httpParams=new HttpParams();
        httpParams.put("m","content");
        // Same controller choice as the detail screen: c=index only when isChinese was set true
        // earlier.
        if (isChinese){
            httpParams.put("c","index");
        }else {
            httpParams.put("c","index_en");
        }
        httpParams.put("a","news_lists");
        httpParams.put("page",page);
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body().trim();
                NewsList newsList = GsonUtil.convertData(body, NewsList.class);
                // An unreadable body or a null result changes nothing on the first load, but is
                // treated as a failure during load-more.
                if (newsList!=null && newsList.getResult()!=null) {
                    if(!isLoadMore){
                        mNewsList.clear();
                    }
                    isLoadMore=false;
                    List<NewsList.ResultBean> result = newsList.getResult();
                    // An empty page marks the end: the footer reads "no more" and load-more is
                    // disabled; this class never turns it back on.
                    if (result.size()==0){
                        mFootTextView.setText(getString(R.string.nomore));
                        mClassicsFooter.setNoMoreData(true);
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    }
                    // Runs on every parsed result, so the load-more animation stops whether or not
                    // rows were added.
                    mSmartRefreshLayout.finishLoadMore();
                    mNewsList.addAll(result);
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                } else if (isLoadMore) {
                    // A page that cannot be read fails the load-more like a failed request.
                    onError(response);
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Reset so the next success replaces the list rather than appending to it; a
                // failed load-more asks for the same page next time.
                if (isLoadMore) {
                    page--;
                }
                isLoadMore=false;
                // Stops the load-more animation after a failure as well.
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }
}
