/*
 * Shows a page with a looping image banner, two date tabs and a list of items loaded from the
 * server, plus a frame that holds child fragments for item details. Choosing a tab loads the page
 * number equal to the tab position plus one, switches back to the list and sends reset events.
 * Tapping an item either starts a download once storage permission is granted, or puts a child
 * fragment in the frame and sends an event. Events from the event bus switch between the list and
 * the frame, and can push a detail fragment onto the child back stack or pop it off. mDiscussList
 * is the one list that both the network callback and the adapter use.
 */
package com.solsaza.minhang.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import base.com.jack.baselibrary.base.BaseFragment;
import base.com.jack.baselibrary.base.BaseLazyFragment;
import base.com.jack.baselibrary.bean.Event;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.net.callback.LogDownloadListener;
import base.com.jack.baselibrary.utils.EventBusUtil;
import base.com.jack.baselibrary.utils.GsonUtil;
import base.com.jack.baselibrary.utils.Resource2Url;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click handler for both list delegates and as the tab listener, so onItemClick and
 * onTabSelected get their events from the views set up in initView and setListener.
 */
public class LunTanFragment extends BaseLazyFragment implements ItemClick, TabLayout.OnTabSelectedListener {

    @BindView(R.id.main_fragment_banner)
    Banner mMainFragmentBanner;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.recycler_luntan)
    RecyclerView mRecyclerLuntan;
    @BindView(R.id.scrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;

    /**
     * Holds the last parsed response; only its result list is copied into mDiscussList.
     */
    private Luntan mLuntan;
    private MultiItemTypeAdapter<Luntan.ResultBean> multiItemTypeAdapter;


    /**
     * Resource ids are turned into URL strings in initData, because the banner is given string
     * paths that GlideImageLoader loads.
     */
    private Integer[] banners = new Integer[]{
            R.mipmap.banner,
            R.mipmap.banner_hezuo,
            R.mipmap.banner_ziliao};
    /**
     * Cleared before each refill in initData, so a repeat call replaces the banner URLs instead of
     * adding copies.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * The fixed size of two gives exactly two tabs; tab positions 0 and 1 request pages 1 and 2.
     */
    private String titles[] = new String[2];
    private List<Luntan.ResultBean> mDiscussList = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 指示器居中
        mMainFragmentBanner.setIndicatorGravity(6);
        mMainFragmentBanner.isAutoPlay(true);
        mMainFragmentBanner.setDelayTime(5000);
        // With nested scrolling turned off, the outer NestedScrollView does all the scrolling, so
        // the list moves together with the banner and tabs above it.
        mRecyclerLuntan.setNestedScrollingEnabled(false);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_luntan1;
    }


    @Override
    protected void initData() {
        super.initData();

        // 初始化日期
        titles[0] = getString(R.string.riqi_5_16);
        titles[1] = getString(R.string.riqi_5_17);

        // banner
        bannerList.clear();
        for (Integer banner : banners) {
            // Each drawable id becomes a URL string in the same order as banners, so the banner
            // shows the three images in that order.
            bannerList.add(Resource2Url.transform(mActivity, banner));
        }

        // 初始化tab
        for (int i = 0; i < titles.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(titles[i]));
        }


        // 获取直播讨论列表
        getZhiList(1);

    }

    @Override
    protected void initView() {
        super.initView();

        // 设置讨论区列表
        mRecyclerLuntan.setLayoutManager(new LinearLayoutManager(mActivity));
        // Two delegates are registered, and the adapter uses each delegate's own matching rule to
        // pick one for each item; both pass clicks back through ItemClick with the adapter
        // position.
        multiItemTypeAdapter = new MultiItemTypeAdapter<>(mActivity, mDiscussList);
        multiItemTypeAdapter.addItemViewDelegate(new DiscussItem0(mActivity, this));
        multiItemTypeAdapter.addItemViewDelegate(new DiscussItem1(mActivity, this));
        mRecyclerLuntan.setAdapter(multiItemTypeAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mTabLayout.addOnTabSelectedListener(this);
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // The loader and images are set again each time the page becomes visible, and start()
        // restarts autoplay with the settings from onViewCreated.
        mMainFragmentBanner.setImageLoader(new GlideImageLoader());
        mMainFragmentBanner.setImages(bannerList);
        mMainFragmentBanner.start();
        mRecyclerLuntan.setLayoutManager(new LinearLayoutManager(mActivity));
    }


    // item 点击
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The clicked child's id picks the action, and position indexes mDiscussList, which is the
        // list the adapter shows.
        switch (view.getId()) {
            case R.id.ll_down:
                // The item's pdf URL goes through the permission request, so the download only
                // starts after the grant.
                String url = mDiscussList.get(position).getPdf();
                requestStorage(url);
                break;

            case R.id.tv_look_detail:
                showdetail(position);
            default:
                break;
        }
    }

    // 请求储存权限
    private void requestStorage(final String url) {
        // Read and write storage are asked for together; on grant the download starts, and on
        // denial a toast is shown and nothing is fetched.
        PermissionsUtil.requestPermission(mActivity.getApplication(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                downSpeekContent(url);
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                ToastUtils.showToast(mActivity, getString(R.string.denyStorage));
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // 下载
    private void downSpeekContent(String url) {
        // The URL is also the OkDownload task tag, and the shared mLogDownloadListener is
        // registered so that finish and error callbacks reach this page.
        GetRequest<File> request = OkGo.get(url);
        OkDownload.request(url, request)
                .save()
                .register(mLogDownloadListener)
                .start();
    }

    // 下载回调
    LogDownloadListener mLogDownloadListener = new LogDownloadListener() {
        @Override
        public void onFinish(File file, Progress progress) {
            super.onFinish(file, progress);
            // The toast adds the saved file's absolute path to the downto string.
            String path = file.getAbsolutePath();
            ToastUtils.showToast(mActivity, getString(R.string.downto) + path);
        }

        @Override
        public void onError(Progress progress) {
            super.onError(progress);
            // On failure the toast shows the message of the exception stored in the progress.
            ToastUtils.showToast(mActivity, progress.exception.getMessage());
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A download still running goes on without this page, which is no longer attached.
        mLogDownloadListener.unRegister();
    }

    // 展示讨论内容
    private void showdetail(int position) {
        // The item's getLeixing value picks the child fragment. For "2", a SpeechDetailFragment is
        // built from timu, shijian, catid and id, and event code 2 is sent. For any other value, a
        // DiscussListFragment is built from catid and event code 3 is sent.
        Luntan.ResultBean resultBean = mDiscussList.get(position);
        // 展示演讲详情
        if (resultBean.getLeixing().equals("2")) {
            // 隐藏rv
            mRecyclerLuntan.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.VISIBLE);
            //把fragment添加到framelayout里
            getChildFragmentManager().beginTransaction().replace(R.id.framelayout, new SpeechDetailFragment(resultBean.getTimu(),
                    resultBean.getShijian(),resultBean.getCatid(),resultBean.getId())).commit();

            SpeechDetail speechDetail = new SpeechDetail();
            speechDetail.setDetail(true);
            // A payload with detail set to true also reaches receiveEvent here, which keeps the
            // frame shown and the list hidden.
            EventBusUtil.sendEvent(new Event<>(2, speechDetail));
            mNestedScrollView.smoothScrollTo(0, 0);
        } else {
            // 隐藏rv
            mRecyclerLuntan.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.VISIBLE);

            // Unlike the speech branch, only catid is passed, so the child fragment loads its own
            // items for that category.
            getChildFragmentManager().beginTransaction().replace(R.id.framelayout, new
                    DiscussListFragment(resultBean.getCatid())).commit();

            DiscussEvent discussEvent = new DiscussEvent();
            discussEvent.setDiscussList(true);
            EventBusUtil.sendEvent(new Event<>(3, discussEvent));
            mNestedScrollView.smoothScrollTo(0, 0);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Each of the three payload types follows one pattern: true shows the frame, and false
        // shows the list again. Blocking descendant focus keeps a child that takes focus when it
        // reappears from scrolling the page away from the top.
        if (event != null) {
            Object data = event.getData();

            if (data instanceof SpeechDetail) {
                SpeechDetail speechDetail = (SpeechDetail) data;
                if (speechDetail.isDetail()) {
                    mFrameLayout.setVisibility(View.VISIBLE);
                    mRecyclerLuntan.setVisibility(View.GONE);
                } else {
                    mRecyclerLuntan.setVisibility(View.VISIBLE);
                    mFrameLayout.setVisibility(View.GONE);
                    mRecyclerLuntan.setFocusable(false);
                    mNestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    mNestedScrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            } else if (data instanceof DiscussEvent) {
                DiscussEvent discussEvent = (DiscussEvent) data;
                if (discussEvent.isDiscussList()) {
                    mFrameLayout.setVisibility(View.VISIBLE);
                    mRecyclerLuntan.setVisibility(View.GONE);
                } else {
                    mRecyclerLuntan.setVisibility(View.VISIBLE);
                    mFrameLayout.setVisibility(View.GONE);
                    mRecyclerLuntan.setFocusable(false);
                    mNestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    mNestedScrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            } else if (data instanceof DiscussDetailEvent) {
                DiscussDetailEvent discussDetailEvent = (DiscussDetailEvent) data;
                if (discussDetailEvent.isDiscussDetail()) {
                    mFrameLayout.setVisibility(View.VISIBLE);
                    mRecyclerLuntan.setVisibility(View.GONE);
                    mRecyclerLuntan.setFocusable(false);
                    mNestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    mNestedScrollView.fullScroll(ScrollView.FOCUS_UP);
                    // The detail fragment is built only from the event's fields and is added to
                    // the back stack. Because of this, the false case can pop it and show again
                    // whatever the frame held before, such as a discussion list.
                    getChildFragmentManager().beginTransaction().replace(R.id.framelayout, new SpeechDetailFragment(
                            discussDetailEvent.getTimu(),discussDetailEvent.getShijian(),
                            discussDetailEvent.getTitle(), discussDetailEvent.getZhiwei(),
                            discussDetailEvent.getThumb(),discussDetailEvent.getContent_h5()
                    )).addToBackStack(null).commit();
                } else {
                    mRecyclerLuntan.setFocusable(false);
                    // Popping leaves the visibility of the list and the frame as it is; only the
                    // frame's content goes back one step.
                    getChildFragmentManager().popBackStack();
                    mNestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    mNestedScrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            }
            // Every non-null event, including one whose payload matches no branch, ends with a
            // scroll to the top.
            mNestedScrollView.smoothScrollTo(0, 0);

        }
    }


    //  获取直播讨论列表
    private void getZhiList(final int page) {

        HttpParams httpParams = new HttpParams();
        // The fixed m, c and a values choose the query on Urls.QUERY; only page changes between
        // calls.
        httpParams.put("m", "content");
        httpParams.put("c", "index");
        httpParams.put("a", "zhibo");
        httpParams.put("page", page);

        OkgoUtils.getRequest(Urls.QUERY, LunTanFragment.this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is trimmed before parsing, so surrounding whitespace in the response
                // does not reach GsonUtil.
                String s = response.body().trim();
                mLuntan = GsonUtil.convertData(s, Luntan.class);
                if (mLuntan != null && mLuntan.getResult() != null) {
                    // The adapter holds this same list instance, so the list is changed in place
                    // rather than reassigned. If parsing gives null or no result, the previous
                    // items stay shown.
                    mDiscussList.clear();
                    mDiscussList.addAll(mLuntan.getResult());
                    multiItemTypeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // For example, the second tab has position 1 and requests page 2. The three false events
        // then bring every listener, including receiveEvent here, back to the list state; the code
        // 4 event pops the child back stack once.
        int position = tab.getPosition();
        getZhiList(position + 1);
        mRecyclerLuntan.setVisibility(View.VISIBLE);
        mFrameLayout.setVisibility(View.GONE);
        SpeechDetail speechDetail = new SpeechDetail();
        speechDetail.setDetail(false);
        EventBusUtil.sendEvent(new Event<>(2, speechDetail));
        DiscussEvent discussEvent = new DiscussEvent();
        discussEvent.setDiscussList(false);
        EventBusUtil.sendEvent(new Event<>(3, discussEvent));
        DiscussDetailEvent discussDetailEvent = new DiscussDetailEvent();
        discussDetailEvent.setDiscussDetail(false);
        EventBusUtil.sendEvent(new Event<>(4, discussDetailEvent));
    }

    /**
     * Does nothing, so switching away from a tab keeps the current list until the next selection
     * reloads it.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the current tab does not reload or reset the view.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    //将fragment从FragmentMannager中提取出来方便调用
    private <T> T findFragment(final Class<T> fragmentClass) {
        //先用TAG寻找fragment
        Object fragment = getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
        //找不到用反射获取实例
        if (fragment == null) {
            // Falls back to reflection, which needs a public no-argument constructor; if that
            // fails, the stack trace is printed and null is returned.
            try {
                fragment = fragmentClass.newInstance();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Unchecked cast: a fragment found by tag is returned as T without checking its class.
        return (T) fragment;
    }

    /**
     * Remembers the last target passed to switchFragment so the next call can hide it.
     */
    private BaseFragment currentFragment;

    /**
     * Returns the transaction uncommitted, so the caller has to commit it for the hide, add or
     * show to happen.
     */
    public FragmentTransaction switchFragment(final BaseFragment targetFragment, final int container, final boolean isToBackStack) {
        //获取FragmentTransaction
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        //判断targetFragment是否已经添加
        if (!targetFragment.isAdded()) {
            /**
             * 如果currentFragment不为空，隐藏掉，然后添加当前targetFragment
             * 如果currentFragment为空，添加当前targetFragment
             * 最后记得把targetFragment赋值给currentFragment
             */
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            //是否添加到回退栈
            if (isToBackStack) {
                // The back stack entry and the fragment tag both use the target's simple class
                // name.
                transaction.addToBackStack(targetFragment.getClass().getSimpleName());
            }
            transaction.add(container, targetFragment, targetFragment.getClass().getSimpleName());
        } else {
            /**
             * 如果已经添加，隐藏当前的，显示targetFragment
             */
            transaction
                    .hide(currentFragment)
                    .show(targetFragment);
        }
        // Updated as soon as the transaction is built, before the caller commits it.
        currentFragment = targetFragment;

        return transaction;
    }


}
