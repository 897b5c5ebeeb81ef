/*
 * Shows a two-day conference schedule from the server as a list, with tabs that switch the day and
 * buttons that download the schedule file or share a link through the Umeng share board. initData
 * sets the language flag, fills the tab titles and requests day 1, then adds the tabs; selecting a
 * tab requests that day and updates isFirst, which the reply handler checks to drop replies for a
 * day no longer shown. mPlans holds the last parsed reply and supplies the share and download
 * URLs. A floating button is shown or hidden from the "isDui" preference on view setup, on resume,
 * and on AppFrontEvent events.
 */
package com.solsaza.minhang.acitvity.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.bean.Event;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.net.callback.LogDownloadListener;
import base.com.jack.baselibrary.utils.GsonUtil;
import base.com.jack.baselibrary.utils.IsInstallUtil;
import base.com.jack.baselibrary.utils.SharedPreferencesUtil;
import base.com.jack.baselibrary.utils.ToastUtils;
import base.com.jack.baselibrary.widget.FullyLinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.solsaza.minhang.Event.AppFrontEvent;
import com.solsaza.minhang.R;
import com.solsaza.minhang.acitvity.mine.PutQuestionActivity;
import com.solsaza.minhang.adpter.main.PlanDelegate1;
import com.solsaza.minhang.adpter.main.PlanDelegate2;
import com.solsaza.minhang.bean.main.Plans;
import com.solsaza.minhang.listener.ShareBackListener;
import com.solsaza.minhang.listener.UmShareCallback;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.LanguageUtil;
import com.solsaza.minhang.util.MyFloatViewManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import floatwindow.xishuang.float_lib.FloatActionController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 日程列表
 */
public class PlanActivity extends BaseActivity implements   ShareBackListener,TabLayout.OnTabSelectedListener {

    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.recycler_plan)
    RecyclerView mRecyclerPlan;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.download)
    TextView mDownload;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;


    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.share)
    TextView mShare;
    /**
     * Tab labels, filled by initPlan before initTab reads them; initTab adds one tab per entry, so
     * the array length fixes the tab count at two.
     */
    private String[] titles = new String[2];
    /**
     * Owned by the adapter, which holds this same reference, so replies replace its contents in
     * place with clear and addAll rather than assigning a new list.
     */
    private List<Plans.ResultBean.Plan> mPlanList = new ArrayList<>();
    private MultiItemTypeAdapter<Plans.ResultBean.Plan> planMultiItemTypeAdapter;
    /**
     * True while day 1 is the selected tab; getRicheng's reply check compares the requested day
     * against it.
     */
    private boolean isFirst = true;
    /**
     * Last parsed reply, null until a reply has been parsed; both share and downPlan take their
     * URLs from it.
     */
    private Plans mPlans;
    /**
     * Chooses the Chinese or English server controller and the share title.
     */
    private boolean isChinese;
    private boolean isDui;
    /**
     * Registered on each download started by downPlan and unregistered in onDestroy.
     */
    LogDownloadListener mLogDownloadListener = new LogDownloadListener() {

        @Override
        public void onFinish(File file, Progress progress) {
            super.onFinish(file, progress);
            //下载完成后进行相关操作
            String path = file.getAbsolutePath();
            // The toast shows the absolute path the file was saved to.
            ToastUtils.showToast(PlanActivity.this, getString(R.string.downto) + path);
        }

        @Override
        public void onError(Progress progress) {
            super.onError(progress);
            ToastUtils.showToast(PlanActivity.this, getString(R.string.down_erro));
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_plan1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume so a change to the preference made on another screen takes
        // effect here.
        isDui = SharedPreferencesUtil.getPrefBoolean("isDui", false);
        if (isDui) {
            if (FloatActionController.getInstance().hasShown()) {
                MyFloatViewManager.hideFloatView();

            }
        } else {
            MyFloatViewManager.showFloatView(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the floating view only when isAppForeground still reports the app in front.
        if (isAppForeground(this)) {
            MyFloatViewManager.hideFloatView();
        }
    }


    @Override
    protected void initData() {
        super.initData();

        // Must be set before initPlan, because getRicheng reads it to pick the controller.
        isChinese = LanguageUtil.isChinese(this);
        getTitlebar().setTitle(getString(R.string.luntanricheng));
        getTitlebar().getTitleView().getPaint().setFakeBoldText(true);
        // initPlan fills titles first; calling initTab before it would add tabs with null text.
        initPlan();
        initTab();
    }

    @Override
    protected void initView() {
        super.initView();
        // Nested scrolling is turned off below so the enclosing NestedScrollView does the
        // scrolling for the list.
        mRecyclerPlan.setLayoutManager(new FullyLinearLayoutManager(this));
        // Two item delegates are registered; the adapter picks one of them for each plan row.
        planMultiItemTypeAdapter = new MultiItemTypeAdapter<>(this, mPlanList);
        planMultiItemTypeAdapter.addItemViewDelegate(new PlanDelegate1(this));
        planMultiItemTypeAdapter.addItemViewDelegate(new PlanDelegate2(this));
        mRecyclerPlan.setAdapter(planMultiItemTypeAdapter);
        mRecyclerPlan.setNestedScrollingEnabled(false);
        // Starts the screen at the top of the scroll view.
        mScrollView.scrollTo(0, 0);

        //显示浮动按钮
        showFloat();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mTablayout.addOnTabSelectedListener(this);
    }

    private void initTab() {
        for (int i = 0; i < titles.length; i++) {
            mTablayout.addTab(mTablayout.newTab().setText(titles[i]));
        }
    }

    private void initPlan() {
        titles[0] = getString(R.string.riqi_5_16);
        titles[1] = getString(R.string.riqi_5_17);
        // Day 1 matches the initial isFirst value of true, so this first reply passes the day
        // check.
        getRicheng(1);
    }


    @OnClick({R.id.download, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.download:
                // Downloading needs both storage permissions; downPlan runs only when they are
                // granted, and a denial shows a toast instead.
                PermissionsUtil.requestPermission(getApplication(), new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        downPlan();
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        ToastUtils.showToast(PlanActivity.this, getString(R.string.denyStorage));
                    }
                }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, false, null);
                break;

            case R.id.share:
                requestStorage();
                break;
            default:
                break;

        }
    }

    /**
     * The share board has three added buttons, and the click callback picks the target by the
     * button's show word: Sina gets plain text made of title, description and URL with the app
     * icon, while WeChat and WeChat Moments get a web link card.
     */
    private void share() {
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText(getString(R.string.check_platform));
        config.setCancelButtonText(getString(R.string.cancle_share));
        ShareAction shareAction = new ShareAction(this).addButton(getString(R.string.weixin), "umeng_socialize_wechat", "umeng_socialize_wechat", getString(R.string.weixin))
                .addButton(getString(R.string.pengyouquan), "umeng_socialize_wxcircle", "umeng_socialize_wxcircle", getString(R.string.pengyouquan))
                .addButton(getString(R.string.sina), "umeng_socialize_sina", "umeng_socialize_sina", "新浪微博")
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        String title;
                        String description = "";
                        String url = "";
                        if (isChinese) {
                            title = getString(R.string.app_name);
                        } else {
                            title = "China Civil Aviation Development Forum";
                        }
                        // With no parsed reply, the link card keeps an empty URL; title,
                        // description and thumbnail are set only when there is also at least one
                        // plan row.
                        UMWeb web = new UMWeb("");
                        if (mPlans != null && mPlans.getResult() != null) {
                            url = mPlans.getResult().getShare_url();
                            web = new UMWeb(url);
                            if (mPlanList != null && mPlanList.size() > 0) {
                                web.setTitle(title);
                                if (isChinese) {
                                    description = isFirst ? "日程安排" : "日程安排";
                                } else {
                                    description = isFirst ? "Arrangements" : "Arrangements";
                                }
                                web.setDescription(description);
                                web.setThumb(new UMImage(PlanActivity.this, R.mipmap.ico));

                            }
                        }

                        // The Sina button's show word is the literal set above, while the WeChat
                        // buttons use string resources, so each test accepts the Chinese and
                        // English forms; a word matching none of them shares nothing.
                        if (snsPlatform.mShowWord.equals("新浪微博") || snsPlatform.mShowWord.equals("Sina")) {
                            new ShareAction(PlanActivity.this).withText(title + description + url).withMedia(new UMImage(PlanActivity.this, R.mipmap.ico)).setPlatform(SHARE_MEDIA.SINA).setCallback(new UmShareCallback(PlanActivity.this, PlanActivity.this)).share();
                        } else if (snsPlatform.mShowWord.equals("微信") || snsPlatform.mShowWord.equals("WeChat")) {
                            new ShareAction(PlanActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new UmShareCallback(PlanActivity.this, PlanActivity.this)).share();

                        } else if (snsPlatform.mShowWord.equals("微信朋友圈") || snsPlatform.mShowWord.equals("WeChat Circle")) {

                            new ShareAction(PlanActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new UmShareCallback(PlanActivity.this, PlanActivity.this)).share();
                        }

                    }

                });

        // Opens the board; sharing starts only from the click callback.
        shareAction.open(config);
    }

    /**
     * Sharing is gated behind the same storage permissions as downloading; share runs only when
     * they are granted.
     */
    private void requestStorage() {
        PermissionsUtil.requestPermission(getApplication(), new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                share();
            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                ToastUtils.showToast(PlanActivity.this, getString(R.string.denyStorage));
            }
        }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, false, null);
    }

    private void downPlan() {
        // Returns without a message until a reply has been parsed.
        if (mPlans == null || mPlans.getResult() == null) {
            return;
        }
        String down_url = mPlans.getResult().getDown_url();
        // A null or empty download URL shows the "nothing to download" toast.
        if (TextUtils.isEmpty(down_url)) {
            ToastUtils.showToast(this, getString(R.string.wuneirongxiazai));
            return;
        }
        GetRequest<File> request = OkGo.get(down_url);
        // The URL serves as the task tag; save persists the task and the listener gets the finish
        // or error call.
        OkDownload.request(down_url, request).save().register(mLogDownloadListener).start();
    }

    @Override
    public boolean isNeedHoverButton() {
        // Always returns false, so no hover button is requested; it also refreshes isChinese as a
        // side effect.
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
        // Picks the Chinese or English question icon by the current language.
        return isChinese ? R.mipmap.tiwen : R.mipmap.yw_tiwen;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the share SDK can receive replies from the platform apps it
        // opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity.
        UMShareAPI.get(this).release();
        // A download still running goes on without this screen.
        mLogDownloadListener.unRegister();
    }

    /**
     * For WeChat, QQ and Sina, checks by package name whether the platform app is installed and
     * shows either an install prompt or a share-failed toast; any other platform gets no message.
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {

        boolean installed;
        if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            installed = IsInstallUtil.checkApkExist(this, "com.tencent.mm");
            if (!installed) {
                ToastUtils.showToast(this, "请先安装微信");
            } else {
                ToastUtils.showToast(this, platform + "分享失败啦");
            }

        } else if (platform == SHARE_MEDIA.QQ) {
            installed = IsInstallUtil.checkApkExist(this, "com.tencent.mobileqq");
            if (!installed) {
                ToastUtils.showToast(this, "请先安装QQ");
            } else {
                ToastUtils.showToast(this, platform + "分享失败啦");
            }
        } else if (platform == SHARE_MEDIA.SINA) {
            installed = IsInstallUtil.checkApkExist(this, "com.sina.weibo");
            if (!installed) {
                ToastUtils.showToast(this, "请先安装新浪微博");
            } else {
                ToastUtils.showToast(this, platform + "分享失败啦");
            }
        }
    }

    /**
     * day is sent to the server as the page: 1 for the first tab, 2 for the second. isChinese
     * selects the index or index_en controller, so it must be set before the first call.
     */
    private void getRicheng(int day) {
        HttpParams httpParams = new HttpParams();
        // The m, c, a and page params make up the query; only c varies, by language.
        httpParams.put("m", "content");
        if (isChinese) {
            httpParams.put("c", "index");
        } else {
            httpParams.put("c", "index_en");
        }

        httpParams.put("a", "richeng");
        httpParams.put("page", String.valueOf(day));
        // Example: tap tab 2, then tab 1 before the day-2 reply arrives; isFirst is true again, so
        // the reply with day 2 fails the check below and is dropped.
        OkgoUtils.getRequest(Urls.QUERY, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A reply for the day that is no longer selected is dropped.
                if (day != (isFirst ? 1 : 2)) {
                    return;
                }
                String s = response.body().trim();
                // mPlans is replaced even when parsing returns null, which clears the share and
                // download URLs while the list keeps its old rows.
                mPlans = GsonUtil.convertData(s, Plans.class);
                if (mPlans != null && mPlans.getResult() != null) {
                    mPlanList.clear();
                    mPlanList.addAll(mPlans.getResult().getPlanList());
                    planMultiItemTypeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Failures leave the list and mPlans as they were.
                super.onError(response);
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 requests day 1 and position 1 requests day 2; setting isFirst after the call
        // still works because the reply is checked when it arrives.
        int position = tab.getPosition();
        switch (position) {
            case 0:
                getRicheng(1);
                isFirst = true;
                break;
            case 1:
                getRicheng(2);
                isFirst = false;
                break;

            // Any other position falls back to day 1.
            default:
                getRicheng(1);
                isFirst = true;
                break;
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registering with the event bus is what makes receiveEvent receive AppFrontEvent.
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        Object data = event.getData();
        // The app coming to the front shows the floating view again; going to the back hides it.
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

    /**
     * Unlike onResume, this shows the view only when it is not already shown; any exception from
     * the preference or float controller is printed rather than thrown.
     */
    private void showFloat() {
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
