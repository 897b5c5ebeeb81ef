/*
 * Main screen of the app: a bottom menu drives a pager of lazy-loaded fragments, and the layout
 * depends on the stored "isDui" flag and on the device language. In the "isDui" layout the menu
 * has four items but only two pages, and items 2 and 3 run actions (change password, log out)
 * instead of turning the page. Otherwise there are four pages in Chinese and three in English.
 * initData must fill the titles and the fragment list before initView hands them to the menu and
 * the pager adapter. A floating overlay button is shown only while the first page is active,
 * back-arrow state is driven by event-bus events, and a version check at start can download a
 * newer APK.
 */
package com.solsaza.minhang;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.base.BaseLazyFragment;
import base.com.jack.baselibrary.bean.Event;
import base.com.jack.baselibrary.listener.BottomBarChangeListner;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.APKVersionCodeUtils;
import base.com.jack.baselibrary.utils.DensityUtils;
import base.com.jack.baselibrary.utils.EventBusUtil;
import base.com.jack.baselibrary.utils.GsonUtil;
import base.com.jack.baselibrary.utils.SharedPreferencesUtil;
import base.com.jack.baselibrary.utils.ToastUtils;
import base.com.jack.baselibrary.widget.NoScrollViewPager;

import butterknife.BindView;

import com.git.navmenu.NavMenuLayout;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.hjq.bar.TitleBar;
import com.solsaza.minhang.Event.AppFrontEvent;
import com.solsaza.minhang.Event.DiscussDetailEvent;
import com.solsaza.minhang.Event.DiscussEvent;
import com.solsaza.minhang.Event.Exit;
import com.solsaza.minhang.Event.Logout;
import com.solsaza.minhang.Event.SpeechDetail;
import com.solsaza.minhang.acitvity.LoginActivity;
import com.solsaza.minhang.acitvity.mine.ModifyPasswordActivity;
import com.solsaza.minhang.acitvity.mine.PutQuestionActivity;
import com.solsaza.minhang.adpter.main.MainPagerAdapter;
import com.solsaza.minhang.bean.VersionBean;
import com.solsaza.minhang.fragment.DuijieCenterFragment;
import com.solsaza.minhang.fragment.EntryFragment;
import com.solsaza.minhang.fragment.LunTanFragment1;
import com.solsaza.minhang.fragment.MainFragment;
import com.solsaza.minhang.fragment.MineFragment;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.LanguageUtil;
import com.solsaza.minhang.util.MyFloatViewManager;
import com.solsaza.minhang.util.UpdateApkUitl;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.pedaily.yc.ycdialoglib.dialogFragment.CustomDialogFragment;

import floatwindow.xishuang.float_lib.FloatActionController;
import floatwindow.xishuang.float_lib.FloatWindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own bottom-menu listener and pager listener, so a menu tap and a page change both
 * end in change(pos).
 */
public class MainActivity extends BaseActivity implements BottomBarChangeListner, NavMenuLayout.OnItemSelectedListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.bottombar)
    NavMenuLayout mBottombar;
    @BindView(R.id.main_viewpager)
    NoScrollViewPager mMainViewpager;

    /**
     * Index i of an icon array, its selected-icon array and the matching title array describe the
     * same menu item. The English arrays skip the third icon because the English layout has no
     * forum page.
     */
    private int[] mIcons = {R.mipmap.footnav1, R.mipmap.footnav2, R.mipmap.footnav3, R.mipmap.footnav4};
    private int[] mIconsEn = {R.mipmap.footnav1, R.mipmap.footnav2, R.mipmap.footnav4};
    private int[] mSlectIcons = {R.mipmap.footnav11, R.mipmap.footnav22, R.mipmap.footnav33, R.mipmap.footnav44};
    private int[] mSlectIconsEn = {R.mipmap.footnav11, R.mipmap.footnav22, R.mipmap.footnav44};


    /**
     * In these two arrays, entries 2 and 3 are the change-password and logout actions, not pages.
     */
    private int[] mIconsDui = {R.mipmap.footnav1, R.mipmap.footnav4, R.mipmap.dj_xiugai, R.mipmap.dj_quit};
    private int[] mSlectIconsDui = {R.mipmap.footnav11, R.mipmap.footnav44, R.mipmap.dj_xiugai1, R.mipmap.dj_quit1};


    /**
     * Filled in initData rather than here because getString needs the activity context.
     */
    private String[] mTitles = new String[4];
    private String[] mTitlesEn = new String[3];//英文
    private String[] mTitlesDui = new String[4];//对接人


    /**
     * Order must match menu positions: position 0 is always MainFragment. In the "isDui" layout
     * the list holds only two fragments, so menu positions 2 and 3 never reach the pager.
     */
    private List<BaseLazyFragment> mBaseLazyFragmentList = new ArrayList<>();

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first exit()
     * call always show the hint.
     */
    private long mExitTime;

    /**
     * Changed only by SpeechDetail events in receiveEvent, never by onBackPressed itself.
     */
    private boolean isSpeechDetail = false;//是否在演讲的详情界面
    /**
     * Static, so its value is shared with every instance. onResume and the AppFrontEvent branch
     * use lastPos == 0 to decide whether the float may reappear.
     */
    public static int lastPos = 0;//底部导航栏
    private int top = 0;

    //论坛
    private boolean isDiscussList = false;
    /**
     * Both discuss flags are set only by events. onBackPressed checks the detail flag before the
     * list flag.
     */
    private boolean isDiscussDetail = false;

    //中英文切换
    private boolean isChinese = true;


    /**
     * Read once in initData and never changed afterwards. It picks the menu layout, the page set,
     * and whether the float is used.
     */
    private boolean isDui;//是不是对接人登录

    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initData() {
        super.initData();

        // Language is read before the page set is chosen, because English drops the forum page.
        isChinese = LanguageUtil.isChinese(this);

        // Must run before any getPrefBoolean or setPrefString call in this class.
        SharedPreferencesUtil.init(this);

        // Defaults to false, so the normal user layout is used when the flag was never stored.
        isDui = SharedPreferencesUtil.getPrefBoolean("isDui", false);

        //中文
        mTitles[0] = getString(R.string.home);
        mTitles[1] = getString(R.string.canhuibaoming);
        mTitles[2] = getString(R.string.luntanxianchang);
        mTitles[3] = getString(R.string.mine);
        //英文
        mTitlesEn[0] = getString(R.string.home);
        mTitlesEn[1] = getString(R.string.canhuibaoming);
        mTitlesEn[2] = getString(R.string.mine);


        ///对接人
        mTitlesDui[0] = getString(R.string.home);
        mTitlesDui[1] = getString(R.string.mine);
        mTitlesDui[2] = getString(R.string.modifyPassword);
        mTitlesDui[3] = getString(R.string.logout);


        mBaseLazyFragmentList.add(new MainFragment());


        // Two pages but four menu items. isChinese is forced to true so later language checks take
        // the Chinese branch for this layout.
        if (isDui) {
            mBaseLazyFragmentList.add(new DuijieCenterFragment());
            mBottombar.setMenuCount(4);//显示数量
            isChinese = true;
        } else {
            mBaseLazyFragmentList.add(new EntryFragment());

            // Chinese: main, entry, forum, mine (4). English: main, entry, mine (3). The menu
            // count must equal the page count.
            if (isChinese) {
                mBaseLazyFragmentList.add(new LunTanFragment1());
                mBottombar.setMenuCount(4);//显示数量
            } else {
                mBottombar.setMenuCount(3);//显示数量
            }
            mBaseLazyFragmentList.add(new MineFragment());

        }


        // "check" becomes true after a successful version response and is reset to false in
        // exit(). So the check runs once and again only after a double-back exit.
        if (!SharedPreferencesUtil.getPrefBoolean("check", false)) {
            getVersion();//升级接口
        }

    }

    @Override
    protected void initView() {

        TextPaint paint = getTitlebar().getTitleView().getPaint();//加粗
        // The back arrow stays hidden until a detail or list event turns it on in showBack.
        getTitlebar().getLeftView().setVisibility(View.INVISIBLE);
        paint.setFakeBoldText(true);//加粗
        initBottomBar();
        // A limit of 3 keeps every page of the largest, four-page set alive once created.
        mMainViewpager.setOffscreenPageLimit(3);
        mMainViewpager.setScroll(false);
        // The adapter receives the list built in initData, so pager positions follow the list
        // order.
        mMainViewpager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mBaseLazyFragmentList));
    }


    //创建悬浮窗
    private void createFloat() {

        // Any failure while creating the float is printed and swallowed. The screen then works
        // without the float instead of crashing.
        try {
            //在activity中加入悬浮窗宿主的容器，你可以根据自己的喜欢，挂载某个特定的view容器中。
            MyFloatViewManager.openFolatView(this, isChinese);

            // Tapping the float opens the question screen, the same target clickHoverButton
            // returns.
            FloatWindowManager.setOnFloatClick(new FloatWindowManager.OnFloatClick() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MainActivity.this, PutQuestionActivity.class));
                }
            });
            setFloatPic();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the language again and overwrites isChinese as a side effect before picking the float
     * picture.
     */
    private void setFloatPic() {
        isChinese = LanguageUtil.isChinese(this);
        if (isChinese) {
            FloatActionController.getInstance().setFloatPic(R.mipmap.tiwen);
        } else {
            FloatActionController.getInstance().setFloatPic(R.mipmap.yw_tiwen);
        }
    }


    private void initBottomBar() {

        // The "isDui" branch never asks for the overlay permission, since its float is always
        // hidden.
        if (isDui) {
            mBottombar.setTextRes(mTitlesDui)
                    .setIconRes(mIconsDui)
                    .setIconResSelected(mSlectIconsDui)
                    .setIconSize(54, 54)
                    .setTextSize(14)
                    .setBackColor(Color.WHITE)
                    .setTextColor(Color.parseColor("#999999"))
                    .setTextColorSelected(Color.parseColor("#093d7f")).setMarginTop(6);
        } else {

            // From API 23 on, drawing over other apps needs a user grant. If it is missing, the
            // system settings page opens with request code 1, and onActivityResult creates the
            // float once it is granted. Below API 23 the float is created directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    // The "package:" URI points the settings page at this app's own entry.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 1);

                } else {
                    createFloat();
                }
            } else {
                createFloat();
            }


            if (isChinese) {
                mBottombar.setTextRes(mTitles)
                        .setIconRes(mIcons)
                        .setIconResSelected(mSlectIcons)
                        .setIconSize(54, 54)
                        .setTextSize(14)
                        .setBackColor(Color.WHITE)
                        .setTextColor(Color.parseColor("#999999"))
                        .setTextColorSelected(Color.parseColor("#093d7f")).setMarginTop(6);
            } else {

                mBottombar.setTextRes(mTitlesEn)
                        .setIconRes(mIconsEn)
                        .setIconResSelected(mSlectIconsEn)
                        .setIconSize(54, 54)
                        .setTextSize(14)
                        .setBackColor(Color.WHITE)
                        .setTextColor(Color.parseColor("#999999"))
                        .setTextColorSelected(Color.parseColor("#093d7f")).setMarginTop(6);
            }


        }

        // Sets the start state of the float. showFloat and hideFloat check hasShown first, so this
        // call does nothing extra if the float is already in that state.
        if (isDui) {
            hideFloat();
        } else {
            showFloat();
        }

    }


    @Override
    protected void setListener() {
        super.setListener();
        // Null checks guard against views that failed to bind.
        if (mBottombar != null) {
            mBottombar.setOnItemSelectedListener(this);
        }
        if (mMainViewpager != null) {
            mMainViewpager.addOnPageChangeListener(this);
        }
        // The "isDui" layout opens on page 1 with the title bar shown. The others open on page 0
        // with it collapsed. Only setPos1 moves the pager, since the pager already starts at 0.
        if (isDui) {
            setPos1(1);
        } else {
            setPos0();
        }

    }

    /**
     * Collapses the title bar by setting its height to 0, which frees its layout space, instead of
     * only hiding it.
     */
    private void setPos0() {
        lastPos = 0;
        mBottombar.setSelected(0);
        //隐藏title
        if (getTitlebar() != null) {
            TitleBar view = getTitlebar();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                lp.height = 0;
                view.setLayoutParams(lp);
            }
        }
    }

    /**
     * lastPos is set to 1 whatever pos is passed; the only caller passes 1.
     */
    private void setPos1(int pos) {
        lastPos = 1;
        mBottombar.setSelected(pos);
        mMainViewpager.setCurrentItem(pos);
        //显示title
        if (getTitlebar() != null) {
            TitleBar view = getTitlebar();
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                lp.height = DensityUtils.dp2px(this, 46);
                view.setLayoutParams(lp);
            }
        }
    }

    /**
     * 切换
     */
    @Override
    public void change(final int pos) {
        // Position 0 collapses the title bar and makes it transparent, and shows the float only
        // outside the "isDui" layout. Any other position hides the float, gives the bar a height
        // of 46dp, and sets a title by position.
        TitleBar view = getTitlebar();

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (pos == 0) {

            if (isDui) {
                hideFloat();
            } else {
                showFloat();
            }
            getTitlebar().setVisibility(View.INVISIBLE);
            getTitlebar().setBackgroundColor(Color.TRANSPARENT);
            lp.height = 0;
            view.setLayoutParams(lp);
        } else {

            hideFloat();
            lp.height = DensityUtils.dp2px(this, 46);
            view.setLayoutParams(lp);

            //设置Title
            switch (pos) {
                case 1:
                    if (isDui) {
                        getTitlebar().setTitle(getString(R.string.gerenCenter));

                    } else {
                        getTitlebar().setTitle(getString(R.string.canhuibaoming));
                    }
                    break;
                case 2:
                    if (!isDui ) {
                        if (isChinese) {
                            getTitlebar().setTitle(getString(R.string.luntanxianchang));
                        } else {
                            getTitlebar().setTitle(getString(R.string.gerenCenter));
                        }
                    }
                    break;
                case 3:
                    if (!isDui) {
                        getTitlebar().setTitle(getString(R.string.gerenCenter));
                    }
                    break;
            }

            // Bold is applied again on each switch, as in initView.
            getTitlebar().getTitleView().getPaint().setFakeBoldText(true);
            getTitlebar().setVisibility(View.VISIBLE);
            getTitlebar().getTitleView().setVisibility(View.VISIBLE);
            getTitlebar().setBackgroundColor(Color.parseColor("#ffffff"));
        }

    }

    @Override
    public boolean isExit() {
        return true;
    }

    /**
     * 静态跳转变成动态跳转
     */
    @Override
    public Intent clickHoverButton() {
        return new Intent(this, PutQuestionActivity.class);
    }

    /**
     * 小图标
     */
    @Override
    public int getHoverId() {

        // Reads the language again so the icon follows the current locale; this also updates
        // isChinese.
        isChinese = LanguageUtil.isChinese(this);

        return isChinese ? R.mipmap.tiwen : R.mipmap.yw_tiwen;
    }

    /**
     * 是否需要自己添加
     */
    @Override
    public boolean isNeedHoverButton() {
        return false;
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Each payload type updates one state flag. SpeechDetail and DiscussEvent then call the
     * one-flag showBack. DiscussDetailEvent calls the two-flag version, so the arrow stays visible
     * while the forum list or its detail is open.
     */
    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (event != null) {
            Object data = event.getData();
            if (data instanceof SpeechDetail) {
                SpeechDetail e = (SpeechDetail) data;
                isSpeechDetail = e.isDetail();//演讲详情界面
                showBack(isSpeechDetail);
            } else if (data instanceof DiscussEvent) {
                DiscussEvent e = (DiscussEvent) data;
                isDiscussList = e.isDiscussList();
                showBack(isDiscussList);

            } else if (data instanceof DiscussDetailEvent) {
                DiscussDetailEvent e = (DiscussDetailEvent) data;
                isDiscussDetail = e.isDiscussDetail();
                showBack(isDiscussList, isDiscussDetail);

            } else if (data instanceof AppFrontEvent) {//判断应用是否在前台

                AppFrontEvent e = (AppFrontEvent) data;
                boolean front = e.isFront();
                // Going to the background always hides the float. Coming back shows it only when
                // lastPos is 0, the home page.
                if (!front) {
                    MyFloatViewManager.hideFloatView();
                } else {

                    try {
                        if (lastPos == 0) {
                            MyFloatViewManager.showFloatView(this);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    }


    private void showBack(boolean isSpeechDetail) {
        if (isSpeechDetail) {
            getTitlebar().getLeftView().setVisibility(View.VISIBLE);
        } else {
            getTitlebar().getLeftView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * For example, list=false and detail=true makes the arrow visible. Only both false hides it.
     */
    private void showBack(boolean isDiscussList,boolean isDiscussDetail) {
        if (isDiscussList) {
            getTitlebar().getLeftView().setVisibility(View.VISIBLE);
        }else if(isDiscussDetail){
            getTitlebar().getLeftView().setVisibility(View.VISIBLE);
        } else {
            getTitlebar().getLeftView().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The title bar's back arrow behaves exactly like the back key.
     */
    @Override
    public void onLeftClick(View view) {
        onBackPressed();
    }


    /**
     * Order is speech detail, then forum detail, then forum list, so back from a forum detail
     * returns to the list first. Each branch posts an event with the flag set to false (codes 2, 4
     * and 3) and does not clear the local flag. The flag changes only when a matching event comes
     * back through receiveEvent.
     */
    @Override
    public void onBackPressed() {

        //演讲列表进入详情
        if (isSpeechDetail) {
            SpeechDetail e = new SpeechDetail();
            e.setDetail(false);
            EventBusUtil.sendEvent(new Event<>(2, e));
        } else if (isDiscussDetail) {//论坛进入详情

            DiscussDetailEvent discussDetailEvent = new DiscussDetailEvent();
            discussDetailEvent.setDiscussDetail(false);
            EventBusUtil.sendEvent(new Event<>(4, discussDetailEvent));

        } else if (isDiscussList) {
            DiscussEvent discussEvent = new DiscussEvent();
            discussEvent.setDiscussList(false);
            EventBusUtil.sendEvent(new Event<>(3, discussEvent));
        } else {

            // With no detail or list open, an Exit event (code 10) is posted before the default
            // back handling.
            Exit exit = new Exit();
            exit.setExit(true);
            EventBusUtil.sendEvent(new Event<>(10, exit));
            super.onBackPressed();
        }


    }

    @Override
    public void onItemSelected(int position) {

        // Action items do not change the page. After starting the action, the menu is reselected
        // at lastPos, so the current page stays highlighted. Example: on page 1, tapping item 3
        // opens the logout dialog and the menu returns to item 1.
        if (isDui && position == 2) {//修改密码

            startActivity(new Intent(this, ModifyPasswordActivity.class));
            mBottombar.setSelected(lastPos);//不进行选择
        } else if (isDui && position == 3) {//退出登录
            enSureLogout();
            mBottombar.setSelected(lastPos);
        } else {
            // lastPos is updated only here and in setPos0/setPos1, not in onPageSelected.
            lastPos = position;
            mMainViewpager.setCurrentItem(position);
            change(position);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the menu and the title bar in step with the pager.
        mBottombar.setSelected(position);
        change(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 对话框
     */
    private void enSureLogout() {

        String tip = getString(R.string.ensurelogout);
        String cancle = getString(R.string.cancle);
        String goon = getString(R.string.confirm);

        // setCancelOutside(false) means only the two buttons close the dialog.
        CustomDialogFragment.create(getSupportFragmentManager())
                .setTitle(tip)
                .setCancelContent(cancle)
                .setOkContent(goon)
                .setOkColor(Color.parseColor("#6892c8"))
                .setCancelColor(Color.parseColor("#6892c8"))
                .setTag("dialog")
                .setCancelOutside(false)
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.dismissDialogFragment();
                    }
                })
                .setOkListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.dismissDialogFragment();


                        // The dialog is dismissed first, then logout finishes this activity.
                        logout();


                    }
                })
                .show();
    }

    /**
     * Clears the login flag and the stored contact fields, resets userId to "0", opens the login
     * screen, posts a Logout event (code 0), and finishes this activity.
     */
    private void logout() {

        //退出登录
        SharedPreferencesUtil.setPrefBoolean("isLogin", false);
        startActivity(new Intent(MainActivity.this, LoginActivity.class));
        Logout logout = new Logout();
        logout.setLogout(false);

        SharedPreferencesUtil.setPrefString("duijie_name", "");
        SharedPreferencesUtil.setPrefString("duijie_mobile", "");
        SharedPreferencesUtil.setPrefString("duijie_thumb", "");
        SharedPreferencesUtil.setPrefString("userId", "0");

        EventBusUtil.sendEvent(new Event<>(0, logout));
        ToastUtils.showToast(this, getString(R.string.tui_success));
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        //判断app进入前台还是进入后台
        if (isAppForeground(this)) {
            MyFloatViewManager.hideFloatView();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The float returns only on the home page, matching change(0).
        if (lastPos == 0) {
            showFloat();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the float view with this activity so it does not outlive the screen.
        MyFloatViewManager.closeFloatView(this);
    }

    @Override
    public void exit() {
        // Two presses within 2000 ms exit. Example: presses at t=10000 and t=11500 differ by 1500,
        // so the app exits. A second press at t=13000 differs by 3000, so the hint shows again and
        // mExitTime becomes 13000.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {//如果两次按键时间间隔大于2秒，则不退出
            ToastUtils.showToast(this, getString(R.string.an_tuichu));
            mExitTime = System.currentTimeMillis();//更新mExitTime
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

        } else {
            finish();
            // "check" is reset so the next launch runs the version check again.
            SharedPreferencesUtil.setPrefBoolean("check", false);

            MyFloatViewManager.closeFloatView(this);

            // System.exit ends the whole process after the activity is finished and the float is
            // closed.
            System.exit(0);

        }
    }

    private void getVersion() {

        HttpParams params = new HttpParams();
        params.put("m", "content");
        params.put("c", "index");
        params.put("a", "getVerCode");
        // GET request to Urls.QUERY. The three params select the version-code action on the
        // server.
        OkgoUtils.getRequest(Urls.QUERY, this, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {


                // Marked as checked before parsing, so even an unreadable response stops further
                // checks until exit() resets the flag.
                SharedPreferencesUtil.setPrefBoolean("check", true);

                String body = response.body().trim();
                VersionBean versionBean = GsonUtil.convertData(body, VersionBean.class);


                int versionCode = APKVersionCodeUtils.getVersionCode(MainActivity.this);
                try {
                    if (versionBean.getResult() != null) {
                        String version = versionBean.getResult().getVersion();
                        String apkPath = versionBean.getResult().getApkPath();
                        // The remote version string is parsed as an int and compared with the
                        // local versionCode. Example: remote "12" against local 11 starts the
                        // download, while "11" does nothing. A non-numeric string throws and is
                        // caught below.
                        Integer newVersionCode = Integer.valueOf(version);
                        if (newVersionCode > versionCode) {//如果版本号大于本地版本号则进行下载更新

                            //下载更新
                            UpdateApkUitl.getInstance().initProgessDialog(MainActivity.this);

                            // The download starts only after the storage permissions are granted.
                            requestStorage(apkPath);

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void requestStorage(final String url) {
        // Both read and write storage are requested. A grant downloads from url; a denial shows a
        // toast and nothing is downloaded.
        String[] PERMISSION = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        PermissionListener listener = new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                UpdateApkUitl.getInstance().down(MainActivity.this, url);
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                ToastUtils.showToast(MainActivity.this, getString(R.string.denyStorage));
            }
        };

        PermissionsUtil.requestPermission(this, listener, PERMISSION, false, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the overlay settings request in initBottomBar. The grant is
        // checked directly with canDrawOverlays because the settings page gives no useful result
        // code.
        if (requestCode == 1) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, R.string.openfailed, Toast.LENGTH_SHORT).show();
                } else {
                    createFloat();
                }
            }

        }
    }


    /**
     * Hides only when the controller reports the float as shown. Any exception is printed and
     * ignored.
     */
    private void hideFloat() {

        try {
            if (FloatActionController.getInstance().hasShown()) {
                MyFloatViewManager.hideFloatView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped while hasShown is true. This lets initBottomBar, change, onResume and receiveEvent
     * call it repeatedly.
     */
    private void showFloat() {
        try {
            if (!FloatActionController.getInstance().hasShown()) {
                MyFloatViewManager.showFloatView(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
