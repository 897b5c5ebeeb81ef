/*
 * Holds four fragment pages (guide, hotel, transport, downloads) in a pager that cannot be swiped,
 * so only a four-button radio group switches between them. initData fills the title array and the
 * fragment list, initView builds the pager adapter from them, and setListener wires the radio
 * group and selects the first button. The floating view follows the "isDui" preference rule: it is
 * hidden if shown when the flag is true, and shown otherwise. That rule is checked in initView,
 * onResume, onPause and on AppFrontEvent.
 */
package com.solsaza.minhang.acitvity.main;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.base.BaseLazyFragment;
import base.com.jack.baselibrary.bean.Event;
import base.com.jack.baselibrary.utils.SharedPreferencesUtil;
import base.com.jack.baselibrary.widget.NoScrollViewPager;

import butterknife.BindView;

import com.solsaza.minhang.Event.AppFrontEvent;
import com.solsaza.minhang.R;
import com.solsaza.minhang.acitvity.mine.PutQuestionActivity;
import com.solsaza.minhang.adpter.main.MainPagerAdapter;
import com.solsaza.minhang.fragment.main.DownloadsFragment;
import com.solsaza.minhang.fragment.main.MeetingGuideFragment;
import com.solsaza.minhang.fragment.main.MeetingHotelFragment;
import com.solsaza.minhang.fragment.main.TransFragment;
import com.solsaza.minhang.util.LanguageUtil;
import com.solsaza.minhang.util.MyFloatViewManager;

import floatwindow.xishuang.float_lib.FloatActionController;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：资料中心
 */

public class DataCenterActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewpager;
    @BindView(R.id.rb1)
    RadioButton mRb1;
    @BindView(R.id.rb2)
    RadioButton mRb2;
    @BindView(R.id.rb3)
    RadioButton mRb3;
    @BindView(R.id.rb4)
    RadioButton mRb4;
    @BindView(R.id.rg)
    RadioGroup mRg;
    private boolean isChinese;
    private boolean isDui;


    /**
     * Page titles for indexes 0 to 3, in the same order as mFragmentList; both are handed to
     * MainPagerAdapter.
     */
    String[] titles = new String[4];
    /**
     * Fragments in page order; each index must match the radio-button mapping in onCheckedChanged.
     */
    List<BaseLazyFragment> mFragmentList = new ArrayList<>();

    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_data_center1;
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        if (isAppForeground(this)) {
            MyFloatViewManager.hideFloatView();
        }

    }

    @Override
    protected void initData() {
        super.initData();

        titles[0] = getString(R.string.huiyizhinan);
        titles[1] = getString(R.string.huiyihotel);
        titles[2] = getString(R.string.jiaotong);
        titles[3] = getString(R.string.ziliaoxiazai);

        for (String title : titles) {
            mTablayout.addTab(mTablayout.newTab().setText(title));

        }

        // Child 0 of a TabLayout is its tab strip; SHOW_DIVIDER_MIDDLE draws the divider only
        // between tabs, not at either end.
        LinearLayout linearLayout = (LinearLayout) mTablayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.tab_divider));


        // The add order fixes the page indexes: guide 0, hotel 1, transport 2, downloads 3.
        mFragmentList.add(new MeetingGuideFragment());
        mFragmentList.add(new MeetingHotelFragment());
        mFragmentList.add(new TransFragment());
        mFragmentList.add(new DownloadsFragment());
    }

    @Override
    protected void initView() {
        super.initView();
        getTitlebar().setTitle(R.string.dataCenter);
        getTitlebar().getTitleView().getPaint().setFakeBoldText(true);
        // The TabLayout is tied to the pager before the adapter is set, so setAdapter makes it
        // rebuild its tabs from the adapter's page titles.
        mTablayout.setupWithViewPager(mViewpager);
        // Relies on initData having already filled mFragmentList and titles; an empty list would
        // give a pager with no pages.
        MainPagerAdapter mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), mFragmentList, titles);
        mViewpager.setAdapter(mainPagerAdapter);
        // Swiping is disabled, so pages change only through onCheckedChanged.
        mViewpager.setScroll(false);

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
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Both listeners are registered before setChecked below, so that check goes through
        // onCheckedChanged.
        mViewpager.addOnPageChangeListener(this);
        mRg.setOnCheckedChangeListener(this);
        mViewpager.setCurrentItem(0);
        // With four pages, a limit of 3 keeps the current page plus all three others alive once
        // they are created.
        mViewpager.setOffscreenPageLimit(3);
        // Fires onCheckedChanged for rb1, which selects page 0.
        mRb1.setChecked(true);

    }

    @Override
    public boolean isNeedHoverButton() {
        isChinese = LanguageUtil.isChinese(this);
        // Always returns false; it only refreshes isChinese.
        return false;
    }

    @Override
    public Intent clickHoverButton() {
        return new Intent(this, PutQuestionActivity.class);
    }

    @Override
    public int getHoverId() {
        isChinese = LanguageUtil.isChinese(this);
        if (isChinese) {
            return R.mipmap.tiwen;
        } else {
            return R.mipmap.yw_tiwen;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps rb1 to rb4 onto pages 0 to 3; any other id leaves the current page as it is.
        switch (checkedId) {
            case R.id.rb1:
                mViewpager.setCurrentItem(0);
                break;
            case R.id.rb2:
                mViewpager.setCurrentItem(1);
                break;
            case R.id.rb3:
                mViewpager.setCurrentItem(2);
                break;
            case R.id.rb4:
                mViewpager.setCurrentItem(3);
                break;
        }
    }



    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        Object data = event.getData();
        // Only AppFrontEvent payloads change the float; other payloads get only the base handling.
        if (data instanceof AppFrontEvent) {
            boolean front = ((AppFrontEvent) data).isFront();
            if (front) {
                showFloat();
            } else {
                MyFloatViewManager.hideFloatView();
            }
        }


    }

    private void showFloat() {
        // Exceptions from the preference read or the float calls are printed and swallowed.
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
