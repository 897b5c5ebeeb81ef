package base.com.jack.baselibrary.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import base.com.jack.baselibrary.bean.Event;
import base.com.jack.baselibrary.utils.DensityUtils;
import base.com.jack.baselibrary.utils.EventBusUtil;
import base.com.jack.baselibrary.utils.SharedPreferencesUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.solsaza.minhang.Event.AppFrontEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Locale;

/**
 * Base of every screen. onCreate lays out the title bar ({@link #setToolbarId()}, 0 for none) above
 * the content ({@link #setLayoutId()}), binds the views, registers on the EventBus when asked, adds
 * the hover button when asked, then runs initData, initView and setListener in that order.
 * It also posts {@link AppFrontEvent} when the app goes to the background and comes back.
 */
public abstract class BaseActivity extends AppCompatActivity implements OnTitleBarListener {
    /** The application (process) whose screens are counted below. */
    private static Application countedApp;
    /** Screens of this app that are started (between onStart and onStop). */
    private static int startedCount;
    /** Set when the last started screen stopped, i.e. the app went to the background. */
    private static boolean inBackground;

    private TitleBar mTitleBar;
    private Unbinder mUnbinder;
    private Fragment mCurrentFragment;

    protected abstract int setLayoutId();

    public abstract int setToolbarId();

    public abstract boolean isNeedHoverButton();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every screen uses the language chosen last by switchLanguage.
        Configuration config = new Configuration(newBase.getResources().getConfiguration());
        config.setLocale(Locale.getDefault());
        super.attachBaseContext(newBase.createConfigurationContext(config));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferencesUtil.init(this);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        if (setToolbarId() != 0) {
            View toolbar = getLayoutInflater().inflate(setToolbarId(), page, false);
            mTitleBar = toolbar instanceof TitleBar ? (TitleBar) toolbar : findTitleBar(toolbar);
            mTitleBar.setOnTitleBarListener(this);
            page.addView(toolbar);
        }
        getLayoutInflater().inflate(setLayoutId(), page, true);
        page.getChildAt(page.getChildCount() - 1).setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        FrameLayout root = new FrameLayout(this);
        root.addView(page);
        setContentView(root);
        mUnbinder = ButterKnife.bind(this);
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        if (isNeedHoverButton()) {
            addHoverButton(root);
        }
        initData();
        initView();
        setListener();
    }

    private TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar bar = findTitleBar(group.getChildAt(i));
                if (bar != null) return bar;
            }
        }
        return null;
    }

    private void addHoverButton(FrameLayout root) {
        ImageView hover = new ImageView(this);
        hover.setImageResource(getHoverId());
        int size = DensityUtils.dp2px(this, 54);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        lp.setMargins(0, 0, DensityUtils.dp2px(this, 16), DensityUtils.dp2px(this, 60));
        root.addView(hover, lp);
        hover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = clickHoverButton();
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void setListener() {
    }

    /** Icon of the hover button. */
    public int getHoverId() {
        return 0;
    }

    /** What a tap on the hover button opens; null opens nothing. */
    public Intent clickHoverButton() {
        return null;
    }

    public TitleBar getTitlebar() {
        return mTitleBar;
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    protected void receiveEvent(Event event) {
    }

    /** True where back goes through {@link #exit()} instead of closing the screen. */
    public boolean isExit() {
        return false;
    }

    public void exit() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isExit()) {
            exit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    /**
     * Sets the app's language for every screen opened after this one; the current screen's texts
     * change only when it is built again.
     */
    public void switchLanguage(Locale locale) {
        Locale.setDefault(locale);
        Configuration appConfig = getApplicationContext().getResources().getConfiguration();
        appConfig.setLocale(locale);
        getApplicationContext().getResources().updateConfiguration(appConfig, getResources().getDisplayMetrics());
    }

    /** Whether this app's process is the one the user sees. */
    public boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Hides the fragment shown last and adds (or shows) the target, tagged with its simple class
     * name. The caller commits the returned transaction.
     */
    public FragmentTransaction switchFragment(Fragment targetFragment, int containerId, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        if (!targetFragment.isAdded()) {
            if (addToBackStack) {
                transaction.addToBackStack(targetFragment.getClass().getSimpleName());
            }
            transaction.add(containerId, targetFragment, targetFragment.getClass().getSimpleName());
        } else {
            transaction.show(targetFragment);
        }
        mCurrentFragment = targetFragment;
        return transaction;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (countedApp != getApplication()) {
            countedApp = getApplication();
            startedCount = 0;
            inBackground = false;
        }
        if (startedCount++ == 0 && inBackground) {
            inBackground = false;
            postFront(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (--startedCount == 0) {
            inBackground = true;
            postFront(false);
        }
    }

    private void postFront(boolean front) {
        AppFrontEvent event = new AppFrontEvent();
        event.setFront(front);
        EventBusUtil.sendEvent(new Event<>(11, event));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
