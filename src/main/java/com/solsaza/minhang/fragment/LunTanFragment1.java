/*
 * Shows a page with an image banner, two date tabs and a list of items fetched from the server,
 * and swaps that list for a child pane when an item's details are opened. initData adds the tabs
 * and requests page 1 of the list and the banner; each tab selection requests page position + 1
 * and sends events meant to put the list back in view. The recycler and the two frame layouts take
 * turns being visible. Their visibility is set both by item clicks and by bus events of the same
 * types this class sends. An item's download button fetches its PDF once storage permission is
 * granted.
 */
package com.solsaza.minhang.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import base.com.jack.baselibrary.base.BaseLazyFragment;
import base.com.jack.baselibrary.bean.Event;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.net.callback.LogDownloadListener;
import base.com.jack.baselibrary.utils.EventBusUtil;
import base.com.jack.baselibrary.utils.GsonUtil;
import base.com.jack.baselibrary.utils.ToastUtils;

import butterknife.BindView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.solsaza.minhang.Event.DiscussDetailEvent;
import com.solsaza.minhang.Event.DiscussEvent;
import com.solsaza.minhang.Event.SpeechDetail;
import com.solsaza.minhang.R;
import com.solsaza.minhang.adpter.luntan.DiscussItem0;
import com.solsaza.minhang.adpter.luntan.DiscussItem1;
import com.solsaza.minhang.bean.luntan.LunBannerBean;
import com.solsaza.minhang.bean.luntan.Luntan;
import com.solsaza.minhang.fragment.luntan.DiscussListFragment;
import com.solsaza.minhang.fragment.luntan.SpeechDetailFragment;
import com.solsaza.minhang.interfaces.ItemClick;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.GlideImageLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.youth.banner.Banner;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LunTanFragment1 extends BaseLazyFragment implements ItemClick, TabLayout.OnTabSelectedListener {
    @BindView(R.id.main_fragment_banner)
    Banner mMainFragmentBanner;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.recycler_luntan)
    RecyclerView mRecyclerLuntan;
    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.framelayout1)
    FrameLayout mFrameLayout1;
    @BindView(R.id.coordinator)
    CoordinatorLayout mCoordinatorLayout;
    private Integer[] banners = {R.mipmap.banner, R.mipmap.banner_hezuo, R.mipmap.banner_ziliao};
    private List<String> bannerList = new ArrayList<>();
    /**
     * Filled in initData with two labels, one per tab; tab index i maps to list page i + 1.
     */
    private String[] titles = new String[2];
    private MultiItemTypeAdapter<Luntan.ResultBean> multiItemTypeAdapter;
    /**
     * Holds the last parsed list reply and is overwritten on every successful response, even when
     * parsing yields null.
     */
    private Luntan mLuntan;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Backing list shared by reference with multiItemTypeAdapter, so replies must change it in
     * place rather than assign a new list.
     */
    private List<Luntan.ResultBean> mDiscussList = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list does not pass nested scroll events to its parent; onTabSelected turns this back
        // on after resetting the scroll.
        mRecyclerLuntan.setNestedScrollingEnabled(false);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_luntan2;
    }

    @Override
    protected void initData() {
        super.initData();
        titles[0] = getString(R.string.riqi_5_16);
        titles[1] = getString(R.string.riqi_5_17);
        for (int i = 0; i < titles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]));
        }
        // Tab 0 matches page 1, so the first page is requested here directly.
        getZhiList(1);
        getBanner();
    }

    @Override
    protected void initView() {
        super.initView();
        //列表布局
        mRecyclerLuntan.setLayoutManager(new LinearLayoutManager(mActivity));
        // Both delegates get this fragment as their ItemClick receiver, so clicks on their buttons
        // arrive in onItemClick with the adapter position.
        multiItemTypeAdapter = new MultiItemTypeAdapter<>(mActivity, mDiscussList);
        multiItemTypeAdapter.addItemViewDelegate(new DiscussItem0(mActivity, this));
        multiItemTypeAdapter.addItemViewDelegate(new DiscussItem1(mActivity, this));
        // The recycler gets the wrapper rather than the inner adapter, so empty_view1 shows while
        // mDiscussList is empty.
        mEmptyWrapper = new EmptyWrapper(multiItemTypeAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_view1);
        mRecyclerLuntan.setAdapter(mEmptyWrapper);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mTabLayout.addOnTabSelectedListener(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // A new layout manager each time the page becomes visible drops the previous scroll
        // position.
        mRecyclerLuntan.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by the clicked view's id; position indexes mDiscussList directly.
        switch (view.getId()) {
            case R.id.ll_down:
                requestStorage(mDiscussList.get(position).getPdf());
                break;
            case R.id.tv_look_detail:
                showdetail(position);
                break;
            default:
                break;
        }
    }

    private void requestStorage(final String url) {
        // Both read and write storage permissions are requested; the download starts only on
        // grant, and a denial just shows a toast.
        PermissionsUtil.requestPermission(mActivity.getApplication(), new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        downSpeekContent(url);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {
                        ToastUtils.showToast(mActivity, getString(R.string.denyStorage));
                    }
                }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                false, null);
    }

    private void downSpeekContent(String url) {
        // The URL serves both as the request address and as the download task's tag, and every
        // task registers the same shared listener.
        GetRequest<File> request = OkGo.get(url);
        OkDownload.request(url, request)
                .save()
                .register(mLogDownloadListener)
                .start();
    }

    /**
     * Shared by all download tasks: a finished file reports its absolute path in a toast, a
     * failure shows an error toast.
     */
    LogDownloadListener mLogDownloadListener = new LogDownloadListener() {
        @Override
        public void onFinish(File file, Progress progress) {
            super.onFinish(file, progress);
            String path = file.getAbsolutePath();
            ToastUtils.showToast(mActivity, getString(R.string.downto) + path);
        }

        @Override
        public void onError(Progress progress) {
            super.onError(progress);
            ToastUtils.showToast(mActivity, getString(R.string.down_erro));
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A download still running goes on without this page, which is no longer attached.
        mLogDownloadListener.unRegister();
    }

    private void showdetail(int position) {
        Luntan.ResultBean resultBean = mDiscussList.get(position);
        // A type of "2" opens the speech detail pane in framelayout; any other value opens the
        // discussion list for the item's catid in framelayout1.
        if (resultBean.getLeixing().equals("2")) {
            mRecyclerLuntan.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.VISIBLE);
            mFrameLayout1.setVisibility(View.GONE);
            // Each open replaces the child fragment without a back stack entry, unlike the detail
            // opened from a DiscussDetailEvent in receiveEvent.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.framelayout, new SpeechDetailFragment(resultBean.getTimu(), resultBean.getShijian(),
                            resultBean.getCatid(), resultBean.getId())).commit();
            //向子界面发送消息
            SpeechDetail speechDetail = new SpeechDetail();
            speechDetail.setDetail(true);
            // Event codes used here are 2 for SpeechDetail, 3 for DiscussEvent and 4 for
            // DiscussDetailEvent; receiveEvent tells them apart by payload type, not by code.
            EventBusUtil.sendEvent(new Event(2, speechDetail));
        } else {
            mRecyclerLuntan.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.GONE);
            mFrameLayout1.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.framelayout1, new DiscussListFragment(resultBean.getCatid())).commit();
            //向子界面发送消息
            DiscussEvent discussEvent = new DiscussEvent();
            discussEvent.setDiscussList(true);
            EventBusUtil.sendEvent(new Event(3, discussEvent));
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // A null event is ignored, and payloads of any other type change nothing.
        if (event != null) {
            if (event.getData() instanceof SpeechDetail) {
                SpeechDetail speechDetail = (SpeechDetail) event.getData();
                if (speechDetail.isDetail()) {
                    mFrameLayout.setVisibility(View.VISIBLE);
                    mFrameLayout1.setVisibility(View.GONE);
                    mRecyclerLuntan.setVisibility(View.GONE);
                } else {
                    mRecyclerLuntan.setVisibility(View.VISIBLE);
                    mFrameLayout.setVisibility(View.GONE);
                    mFrameLayout1.setVisibility(View.GONE);
                    mRecyclerLuntan.setFocusable(false);
                }
            } else if (event.getData() instanceof DiscussEvent) {
                DiscussEvent discussEvent = (DiscussEvent) event.getData();
                if (discussEvent.isDiscussList()) {
                    mFrameLayout1.setVisibility(View.VISIBLE);
                    mFrameLayout.setVisibility(View.GONE);
                    mRecyclerLuntan.setVisibility(View.GONE);
                } else {
                    mRecyclerLuntan.setVisibility(View.VISIBLE);
                    mFrameLayout.setVisibility(View.GONE);
                    mFrameLayout1.setVisibility(View.GONE);
                    mRecyclerLuntan.setFocusable(false);
                }
            } else if (event.getData() instanceof DiscussDetailEvent) {
                DiscussDetailEvent discussDetailEvent = (DiscussDetailEvent) event.getData();
                // True builds a speech detail pane from the event's fields and pushes that
                // transaction on the child back stack; false pops it and shows the discussion list
                // in framelayout1 without changing the recycler's visibility.
                if (discussDetailEvent.isDiscussDetail()) {
                    mFrameLayout.setVisibility(View.VISIBLE);
                    mFrameLayout1.setVisibility(View.GONE);
                    mRecyclerLuntan.setVisibility(View.GONE);
                    mRecyclerLuntan.setFocusable(false);
                    getChildFragmentManager().beginTransaction()
                            .replace(R.id.framelayout, new SpeechDetailFragment(discussDetailEvent.getTimu(), discussDetailEvent.getShijian(),
                                    discussDetailEvent.getTitle(), discussDetailEvent.getZhiwei(), discussDetailEvent.getThumb(), discussDetailEvent.getContent_h5())).addToBackStack(null).commit();
                } else {
                    mRecyclerLuntan.setFocusable(false);
                    mFrameLayout.setVisibility(View.GONE);
                    mFrameLayout1.setVisibility(View.VISIBLE);
                    getChildFragmentManager().popBackStack();
                }
            }
        }
    }

    /*请求banner数据*/
    private void getBanner() {
        // The three query parameters pick the server action; the banner uses zhibo_lunbo on the
        // same QUERY URL as the list.
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "content");
        httpParams.put("c", "index");
        httpParams.put("a", "zhibo_lunbo");
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().trim();
                LunBannerBean lunBannerBean = GsonUtil.convertData(s, LunBannerBean.class);
                // A failed parse or a missing result leaves the banner as it was; otherwise
                // bannerList is rebuilt from each entry's thumb URL and the banner restarts with
                // it.
                if (lunBannerBean != null && lunBannerBean.getResult() != null) {
                    bannerList.clear();
                    List<LunBannerBean.ResultBean> result = lunBannerBean.getResult();
                    for (int i = 0, count = result.size(); i < count; i++) {
                        bannerList.add(result.get(i).getThumb());
                    }
                    mMainFragmentBanner.setImageLoader(new GlideImageLoader());
                    mMainFragmentBanner.setImages(bannerList);
                    mMainFragmentBanner.start();
                }
            }
        });
    }

    private void getZhiList(int page) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("m", "content");
        httpParams.put("c", "index");
        httpParams.put("a", "zhibo");
        // The page comes from the tab: position 0 asks for page 1, position 1 for page 2.
        httpParams.put("page", page);
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body().trim();
                mLuntan = GsonUtil.convertData(s, Luntan.class);
                // A failed parse or a reply without a result keeps the current items; otherwise the
                // list is replaced in place.
                if (mLuntan != null && mLuntan.getResult() != null) {
                    mDiscussList.clear();
                    mDiscussList.addAll(mLuntan.getResult());
                    multiItemTypeAdapter.notifyDataSetChanged();
                    mEmptyWrapper.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // For example, choosing the second tab gives position 1 and loads page 2.
        int position = tab.getPosition();
        getZhiList(position + 1);
        mRecyclerLuntan.setVisibility(View.VISIBLE);
        mFrameLayout.setVisibility(View.GONE);
        mFrameLayout1.setVisibility(View.GONE);
        // The scroll is reset to the top while nested scrolling is off, then nested scrolling is
        // left on, unlike the state set in onViewCreated.
        mRecyclerLuntan.setNestedScrollingEnabled(false);
        mRecyclerLuntan.scrollTo(0, 0);
        mRecyclerLuntan.scrollToPosition(0);
        mRecyclerLuntan.setNestedScrollingEnabled(true);
        //向子界面发送消息
        SpeechDetail speechDetail = new SpeechDetail();
        speechDetail.setDetail(false);
        EventBusUtil.sendEvent(new Event(2, speechDetail));

        // The discussion-detail event goes first: its false branch shows framelayout1, which the
        // discussion-list event after it hides again.
        DiscussDetailEvent discussDetailEvent = new DiscussDetailEvent();
        discussDetailEvent.setDiscussDetail(false);
        EventBusUtil.sendEvent(new Event(4, discussDetailEvent));

        DiscussEvent discussEvent = new DiscussEvent();
        discussEvent.setDiscussList(false);
        EventBusUtil.sendEvent(new Event(3, discussEvent));
    }

    /**
     * Only a new selection reloads the list; leaving a tab needs no action.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Tapping the already selected tab does not reload the list or close an open pane.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
