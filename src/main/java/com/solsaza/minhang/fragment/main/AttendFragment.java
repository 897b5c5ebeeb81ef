/*
 * Shows a 3-column grid of nine organization tiles and a list of attendees below them, filled from
 * one of two paged queries. Tapping one of the first eight tiles runs the category query
 * (searchAttend), and the search icon or the keyboard's search action runs the keyword query
 * (search). Both share page, isLoadMore, canLoadMore and mAttendList. Each reply that carries a
 * list goes through reset(), which refreshes the wrapped adapter and posts a SearchGuest event
 * that this fragment receives itself to switch from llGuest to the results list. onLoadMore raises
 * page and repeats whichever query isSearch names, and endFailedLoadMore steps page back when a
 * pending load-more got no list.
 */
package com.solsaza.minhang.fragment.main;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseFragment;
import base.com.jack.baselibrary.bean.Event;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.EventBusUtil;
import base.com.jack.baselibrary.utils.GsonUtil;
import base.com.jack.baselibrary.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsaza.minhang.Event.SearchGuest;
import com.solsaza.minhang.R;
import com.solsaza.minhang.adpter.main.AttendAdapter;
import com.solsaza.minhang.adpter.main.OrganizationAdapter;
import com.solsaza.minhang.bean.main.Attends;
import com.solsaza.minhang.bean.main.Organization;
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
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

public class AttendFragment extends BaseFragment implements MultiItemTypeAdapter.OnItemClickListener, OnLoadMoreListener, TextView.OnEditorActionListener {

    @BindView(R.id.recycler_attend)
    RecyclerView mRecyclerAttend;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.recycler_guest_attend)
    RecyclerView mRecyclerGuestAttend;
    @BindView(R.id.ll_guest)
    LinearLayout llGuest;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    /**
     * Holds one name per tile, matched by index with picIds. initData reads picIds[i] for every
     * index of this array, so both arrays must keep the same length (nine).
     */
    private String[] orgNames = new String[9];
    /**
     * The order of these drawables is the order of the tiles, so entry i is the picture for
     * orgNames[i].
     */
    private int[] picIds = new int[]{
            R.mipmap.hangye1,
            R.mipmap.hangye2,
            R.mipmap.hangye3,
            R.mipmap.hangye7,
            R.mipmap.hangye4,
            R.mipmap.hangye5,
            R.mipmap.hangye8,
            R.mipmap.hangye6,
            R.drawable.bg_ww
    };
    private OrganizationAdapter organizationAdapter;
    private List<Organization> mOrganizationList = new ArrayList<>();
    private List<Attends.Attend> mAttendList = new ArrayList<>();
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private EmptyWrapper mEmptyWrapper;
    private AttendAdapter mAttendAdapter;
    private View footerView;
    private TextView mFootTextView;
    /**
     * Page of the current query, starting at 1. A new category or keyword resets it to 1,
     * onLoadMore increments it, and a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * True from onLoadMore until a reply is handled. It decides whether a page is appended to
     * mAttendList or replaces it.
     */
    private boolean isLoadMore = false;
    /**
     * Chooses which query onLoadMore repeats: true for the keyword search, false for the category
     * listing.
     */
    private boolean isSearch = false;
    /**
     * Keeps the trimmed keyword, so load-more pages still have it after search() empties the box.
     */
    private String searchContent;
    /**
     * Read once in initData. It makes every request here use controller "index", or "index_en"
     * when it is false.
     */
    private boolean isChinese;
    /**
     * Category code sent as "leixing". It starts at 2, so a load-more before any tile is tapped
     * asks for category 2.
     */
    private int type = 2;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter mClassicsFooter;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_attend;
    }

    @Override
    protected void initData() {
        super.initData();
        // Must be set before any request is built, since both query methods read it.
        isChinese = LanguageUtil.isChinese(mActivity);

        orgNames[0]=getString(R.string.zhengfu);
        orgNames[1]=getString(R.string.hangkonggongsi);
        orgNames[2]=getString(R.string.jichang);
        orgNames[3]=getString(R.string.xiashudanwei);
        orgNames[4]=getString(R.string.keyanyuansuo);
        orgNames[5]=getString(R.string.hangyezuzhi);
        orgNames[6]=getString(R.string.gongyingshang);
        orgNames[7]=getString(R.string.other);
        // The ninth tile gets no text. onItemClick ignores position 8, so tapping it does nothing.
        orgNames[8]="";

        // Builds one Organization per name, so the grid always has nine items.
        for (int i = 0; i < orgNames.length; i++) {
            Organization organization = new Organization();
            organization.setName(orgNames[i]);
            organization.setPicid(picIds[i]);
            mOrganizationList.add(organization);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        //提供九个布局
        organizationAdapter = new OrganizationAdapter(mActivity, R.layout.adapter_item_organizaiton, mOrganizationList);
        // Three columns turn the nine tiles into a 3x3 grid.
        mRecyclerAttend.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mRecyclerAttend.setAdapter(organizationAdapter);
        // Only the pull-up load-more gesture is used; pull-to-refresh is off.
        mSwipeRefreshLayout.setEnableRefresh(false);
        mSwipeRefreshLayout.setEnableLoadMore(true);

        mRecyclerGuestAttend.setLayoutManager(new LinearLayoutManager(mActivity));
        //设置全部观众参会的适配器
        mAttendAdapter = new AttendAdapter(mActivity, R.layout.adapter_item_attend1, mAttendList);
        // EmptyWrapper shows empty_view when mAttendList is empty, and the outer
        // HeaderAndFooterWrapper adds the footer. Notifications must go to the outer wrapper, as
        // reset() does.
        mEmptyWrapper = new EmptyWrapper<>(mAttendAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_view);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(mEmptyWrapper);

        // Inflated against the list for layout params but not attached, because the wrapper adds
        // it as a footer row.
        footerView = LayoutInflater.from(mActivity).inflate(R.layout.footview, mRecyclerGuestAttend, false);
        mFootTextView = footerView.findViewById(R.id.foot_text);
        // The footer stays blank until a reply returns zero items.
        mFootTextView.setText("");
        mHeaderAndFooterWrapper.addFootView(footerView);

        mRecyclerGuestAttend.setAdapter(mHeaderAndFooterWrapper);
        //修复词条
        mClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.jiazaiwancheng);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The listeners are set only on views and adapters that exist.
        if (organizationAdapter != null) {
            organizationAdapter.setOnItemClickListener(this);
        }
        mSwipeRefreshLayout.setOnLoadMoreListener(this);
        if (mEtSearch != null) {
            mEtSearch.setOnEditorActionListener(this);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // A new category always starts from page 1.
        page = 1;
        //根据不同的organiza加载数据
        //type 2-9 是组织机构
        switch (position) {
            case 0:
                type = 2;
                break;
            case 1:
                type = 3;
                break;
            case 2:
                type = 4;
                break;
            case 3:
                type = 5;
                break;
            case 4:
                type = 6;
                break;
            case 5:
                type = 7;
                break;
            case 6:
                type = 8;
                break;
            case 7:
                type = 9;
                break;
        }
        if (position !=8 ){
            // Drops the old rows and turns off keyword mode, so a later load-more repeats this
            // category query.
            mAttendList.clear();
            isSearch=false;
            searchAttend(page, type);
        }


    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    /**
     * Requests one page of attendees for the given category code. On success the list is replaced,
     * unless a load-more is pending, in which case the page is appended and the footer animation
     * is finished; either way the load-more is then over.
     */
    private void searchAttend(int page, int type) {
        HttpParams httpParams = new HttpParams();
        // m, c and a select the listing action "canhui_list" on Urls.QUERY.
        httpParams.put("m", "content");
        if (isChinese) {
            httpParams.put("c", "index");
        } else {
            httpParams.put("c", "index_en");
        }
        httpParams.put("a", "canhui_list");
        // The page number goes out as text, e.g. "2" for the first load-more.
        httpParams.put("page", String.valueOf(page));
        httpParams.put("leixing", type);
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().trim();
                Attends attends = GsonUtil.convertData(s, Attends.class);
                // A reply without a list changes nothing (onFinish ends a load-more).
                if (attends == null || attends.getAttend() == null) {
                    return;
                }
                if (!isLoadMore) {
                    mAttendList.clear();
                } else {
                    // Stops the footer's loading animation before the flag is cleared.
                    mSwipeRefreshLayout.finishLoadMore();
                }
                isLoadMore = false;
                List<Attends.Attend> attend = attends.getAttend();
                // An empty page means the listing is exhausted. Load-more is disabled and the
                // footer shows "no more". For example, if page 3 returns zero items, no page 4 is
                // requested by scrolling. A page with items pages again, also after an earlier
                // listing reached its end.
                if (attend.size() == 0) {
                    mSwipeRefreshLayout.setEnableLoadMore(false);
                    mFootTextView.setText(getString(R.string.nomore));
                    mClassicsFooter.setNoMoreData(true);
                    // canLoadMore only decides whether onLoadMore shows the loading label.
                    canLoadMore = false;
                } else {
                    canLoadMore = true;
                    mSwipeRefreshLayout.setEnableLoadMore(true);
                    mClassicsFooter.setNoMoreData(false);
                    mFootTextView.setText("");
                }

                // Since the list was cleared above unless a load-more is pending, this either
                // replaces the rows or appends a page.
                mAttendList.addAll(attend);
                reset();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // OkGo calls onFinish after onSuccess or onError. onSuccess clears isLoadMore when
                // it handles a list, so only an unhandled load-more reaches the rollback.
                endFailedLoadMore();
            }
        });
    }

    /**
     * Runs after each reply. A load-more still pending got no page (a failed request or a reply
     * without a list), so the footer stops and the next pull asks for the same page again.
     */
    private void endFailedLoadMore() {
        if (isLoadMore) {
            isLoadMore = false;
            // For example, if loading page 3 fails, page goes back to 2, and the next pull asks
            // for page 3 again.
            page--;
            mSwipeRefreshLayout.finishLoadMore();
        }
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        // Spaces alone trim to an empty keyword, which search() rejects with a toast.
        searchContent = mEtSearch.getText().toString().trim();
        page=1;
        // The rows are cleared before the request, so an empty keyword leaves an empty list, and
        // search() shows it by notifying.
        mAttendList.clear();
        isSearch=true;
        search(searchContent, 1);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a query. Returning false leaves the event
        // unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchContent = mEtSearch.getText().toString().trim();
            page=1;
            mAttendList.clear();
            isSearch=true;
            search(searchContent, 1);
        }
        return false;
    }

    /**
     * Requests one page of keyword results. An empty keyword shows a toast and the list its caller
     * cleared, and sends no request.
     */
    private void search(String keyword, int page) {
        // Covers both a null and a zero-length keyword.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(mActivity, getString(R.string.enter_search));
            // Shows the list the caller just cleared, which brings up the empty view.
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        } else {
            HttpParams httpParams = new HttpParams();
            httpParams.put("m", "content");
            if (isChinese) {
                httpParams.put("c", "index");
            } else {
                httpParams.put("c", "index_en");
            }
            // The keyword action "canhui_search" is paged the same way as the category listing.
            httpParams.put("a", "canhui_search");
            httpParams.put("page", String.valueOf(page));
            httpParams.put("keyword", keyword);

            OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String s = response.body().trim();
                    Attends attends = GsonUtil.convertData(s, Attends.class);
                    if (attends == null || attends.getAttend() == null) {
                        return;
                    }
                    if (!isLoadMore) {
                        mAttendList.clear();
                    } else {
                        mSwipeRefreshLayout.finishLoadMore();

                    }
                    isLoadMore = false;

                    List<Attends.Attend> attend = attends.getAttend();
                    // Handles an exhausted keyword listing the same way as searchAttend.
                    if (attend.size() == 0) {
                        mSwipeRefreshLayout.setEnableLoadMore(false);
                        mFootTextView.setText(getString(R.string.nomore));
                        mClassicsFooter.setNoMoreData(true);
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                        mSwipeRefreshLayout.setEnableLoadMore(true);
                        mClassicsFooter.setNoMoreData(false);
                        mFootTextView.setText("");
                    }

                    mAttendList.addAll(attend);
                    reset();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Empties the search box after every reply, load-more pages included. Paging
                    // still works because the keyword is kept in searchContent.
                    mEtSearch.setText("");
                    endFailedLoadMore();
                }
            });
        }
    }

    /**
     * Refreshes the outer wrapper so the inner EmptyWrapper can show empty_view for an empty
     * result. It then posts event code 1 with search set to true, which receiveEvent here turns
     * into showing the results list.
     */
    private void reset() {
        //没有搜索结果需要显示empty_view
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        SearchGuest searchGuest = new SearchGuest();
        searchGuest.setSearch(true);
        EventBusUtil.sendEvent(new Event<Object>(1, searchGuest));
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is what makes receiveEvent get the SearchGuest events, including the ones
        // reset() posts.
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Events with other payloads are ignored.
        if (event != null && event.getData() instanceof SearchGuest) {
            try {
                SearchGuest data = (SearchGuest) event.getData();
                // true shows the results list and hides llGuest. false brings back llGuest,
                // re-enables load-more, clears the "no more" state and drops any pending
                // load-more, but leaves page and isSearch as they were.
                if (data.isSearch()) {
                    mRecyclerGuestAttend.setVisibility(View.VISIBLE);
                    llGuest.setVisibility(View.GONE);
                } else {
                    mRecyclerGuestAttend.setVisibility(View.GONE);
                    if (!mSwipeRefreshLayout.isEnableLoadMore()) {
                        mSwipeRefreshLayout.setEnableLoadMore(true);
                    }
                    mClassicsFooter.setNoMoreData(false);
                    mFootTextView.setText("");
                    llGuest.setVisibility(View.VISIBLE);
                    isLoadMore = false;
                }
            } catch (Exception e) {
                e.printStackTrace();

                mRecyclerGuestAttend.setVisibility(View.GONE);
                llGuest.setVisibility(View.VISIBLE);
                isLoadMore = false;
            }
        }
    }

    /**
     * Starts true and is reset by each reply that carries a list.
     */
    private boolean canLoadMore = true;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // Set before the request, so its reply appends instead of replacing.
        isLoadMore = true;

        // For example, after page 1 the first pull asks for page 2.
        page++;
        if (isSearch) {
            search(searchContent, page);
        } else {
            searchAttend(page, type);
        }

        // The request is already sent, and its reply arrives later through the callback. The
        // loading label appears only if the last reply had items.
        if (canLoadMore)
            mClassicsFooter.getTitleText().setText(getString(R.string.loading));
    }
}
