/*
 * Runs a full-screen splash that plays an animated gif, then either moves on by itself or waits
 * for a language choice. The stored "isLogin" flag, copied into isShow, decides which path runs.
 * When it is true, the language buttons are hidden, the stored language is applied, and toMain
 * schedules MainActivity after one pass of the gif plus a second. When it is false, the user taps
 * Chinese or English, which applies and stores that language and opens LoginActivity. Logout
 * events update isShow and the buttons, Exit events close the screen, and onDestroy cancels any
 * pending jump.
 */
package com.solsaza.minhang.acitvity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.bean.Event;
import base.com.jack.baselibrary.utils.SharedPreferencesUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solsaza.minhang.Event.Exit;
import com.solsaza.minhang.Event.Logout;
import com.solsaza.minhang.MainActivity;
import com.solsaza.minhang.R;

import floatwindow.xishuang.float_lib.FloatWindowManager;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SplashAcitivy extends BaseActivity {


    @BindView(R.id.iv_bg)
    GifImageView mIvBg;
    @BindView(R.id.chinese)
    TextView mChinese;
    @BindView(R.id.english)
    TextView mEnglish;
    @BindView(R.id.ll_enter)
    LinearLayout mEnterLayout;
    @BindView(R.id.tv_check)
    TextView mTvCheck;
    /**
     * Mirrors the stored login flag, and Logout events later overwrite it; true hides the language
     * buttons and lets showGif schedule the automatic jump.
     */
    private boolean isShow = true;
    /** The pending jump to MainActivity; cancelled when the splash is destroyed. */
    private Subscription mTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the window is already full-screen when the base class
        // builds the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setToolbarId() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_splash1;
    }

    @Override
    public boolean isExit() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        // The prompt follows the device language, not the app's stored choice, because it asks the
        // user to pick one; only the exact code "en" gets English, so a French system, for
        // example, gets the Chinese prompt.
        Locale locale = getSystemLocale();
        String language = locale.getLanguage();
        if ("en".equals(language)) {
            mTvCheck.setText("Please select a language to enter");
        } else {
            mTvCheck.setText("请选择语言进入");
        }
        // The preferences helper is initialised before its first read; a missing "isLogin" key
        // reads as false, so a first launch shows the language buttons.
        SharedPreferencesUtil.init(this);
        isShow = SharedPreferencesUtil.getPrefBoolean("isLogin", false);
        showEnter(isShow);
        showGif();
    }

    private void showGif() {
        try {
            // Decoding the gif can throw IOException, which is only printed, and then no jump is
            // scheduled even when logged in.
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.mipmap.flash);
            mIvBg.setImageDrawable(gifDrawable);
            final MediaController mc = new MediaController(this);
            mc.setMediaPlayer((GifDrawable) mIvBg.getDrawable());
            mc.setAnchorView(mIvBg);
            gifDrawable.setLoopCount(600);
            if (isShow) {
                //设置gif播放时跳转页面的时间
                int duration = gifDrawable.getDuration()+1000;
                // For example, a gif whose single pass lasts 2000 ms starts MainActivity after
                // 3000 ms.
                toMain(duration);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the same gif through Glide and, once decoded, starts the jump timer from the summed
     * frame delays plus 900 ms when isShow is true; returning false from both callbacks leaves
     * Glide to put the result or error on the view itself.
     */
    private void gif() {
        Glide.with(this).load(R.mipmap.flash).asGif().listener(new RequestListener<Integer, com.bumptech.glide.load.resource.gif.GifDrawable>() {
            @Override
            public boolean onException(Exception e, Integer model, Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, Integer model, Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                // Sum the frame delays to get the total gif duration
                int duration = 0;
                GifDecoder gifDecoder = resource.getDecoder();
                for (int frame = 0; frame < resource.getFrameCount(); ++frame)
                    duration += gifDecoder.getDelay(frame);
                if (isShow) {
                    toMain(duration + 900);
                }
                return false;
            }
        }).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mIvBg);
    }


    /**
     * False shows the buttons and prompt and changes nothing else; true hides them with INVISIBLE,
     * which keeps their space in the layout, and applies the stored language (Chinese when nothing
     * was saved) with the matching floating-button icon.
     */
    private void showEnter(boolean flag) {
        if (!flag) {
            mEnterLayout.setVisibility(View.VISIBLE);
            mTvCheck.setVisibility(View.VISIBLE);
        } else {
            mEnterLayout.setVisibility(View.INVISIBLE);
            mTvCheck.setVisibility(View.INVISIBLE);
            boolean isChinese = SharedPreferencesUtil.getPrefBoolean("isChinese", true);
            if (isChinese) {
                switchLanguage(Locale.CHINESE);
                FloatWindowManager.setFloatPics(R.mipmap.tiwen);
                SharedPreferencesUtil.setPrefBoolean("isChinese", true);
            } else {
                FloatWindowManager.setFloatPics(R.mipmap.yw_tiwen);
                SharedPreferencesUtil.setPrefBoolean("isChinese", false);
                switchLanguage(Locale.ENGLISH);
            }
        }
    }

    /**
     * The timer emits once and then completes, so startActivity runs in onCompleted on the main
     * thread; the splash is not finished here and errors are ignored. The subscription is kept so
     * onDestroy can cancel a jump that is still pending.
     */
    private void toMain(int milliseconds) {
        mTimer = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        startActivity(new Intent(SplashAcitivy.this, MainActivity.class));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {


                    }
                });

    }

    /**
     * Both buttons apply the locale, set the matching floating-button icon and store the choice
     * under "isChinese" before opening LoginActivity; the splash is not finished, so it stays
     * behind the login screen.
     */
    @OnClick({R.id.chinese, R.id.english})
    public void onViewClicked(View v) {

        switch (v.getId()) {
            case R.id.chinese:
                switchLanguage(Locale.CHINESE);
                FloatWindowManager.setFloatPics(R.mipmap.tiwen);
                SharedPreferencesUtil.setPrefBoolean("isChinese", true);
                break;
            case R.id.english:
                switchLanguage(Locale.ENGLISH);
                FloatWindowManager.setFloatPics(R.mipmap.yw_tiwen);
                SharedPreferencesUtil.setPrefBoolean("isChinese", false);
                break;
        }
        Intent intent = new Intent(SplashAcitivy.this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean isNeedHoverButton() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true subscribes this screen to the event bus, which is how receiveEvent gets
        // Logout and Exit events.
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        Object data = event.getData();
        if (data instanceof Logout) {
            Logout logout = (Logout) data;
            // Only the buttons change here; no jump timer is started, even when isShow becomes
            // true.
            isShow = logout.isLogout();
            showEnter(isShow);
        } else if (data instanceof Exit) {
            finish();
        }
    }

    public static Locale getSystemLocale() {
        // Reads the system-wide configuration, so the result ignores the locale that
        // switchLanguage applies to the app.
        return Resources.getSystem().getConfiguration().locale;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the "check" preference whenever the splash is destroyed, then cancels an
        // unfinished jump so MainActivity is not started after this screen is gone.
        SharedPreferencesUtil.init(this);
        SharedPreferencesUtil.setPrefBoolean("check",false);
        if (mTimer != null && !mTimer.isUnsubscribed()) {
            mTimer.unsubscribe();
        }
    }
}
