/*
 * Switches one frame between a lecturer list and an attendee list through a two-button radio
 * group, creating a new fragment on each switch. It tracks a search mode in isSearch, which
 * SearchGuest events set and each tab switch clears. While isSearch is true, back and the
 * toolbar's left button post a SearchGuest event with search off instead of closing the screen.
 * The floating view follows the "isDui" preference like the sibling screens, in initView,
 * onResume, onPause and on AppFrontEvent.
 */
package com.solsaza.minhang.acitvity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.base.BaseLazyFragment;
import base.com.jack.baselibrary.bean.Event;
import base.com.jack.baselibrary.utils.EventBusUtil;
import base.com.jack.baselibrary.utils.SharedPreferencesUtil;

import butterknife.BindView;

import com.solsaza.minhang.Event.AppFrontEvent;
import com.solsaza.minhang.Event.SearchGuest;
import com.solsaza.minhang.R;
import com.solsaza.minhang.acitvity.mine.PutQuestionActivity;
import com.solsaza.minhang.fragment.main.AttendFragment;
import com.solsaza.minhang.fragment.main.LecturerFragment;
import com.solsaza.minhang.util.LanguageUtil;
import com.solsaza.minhang.util.MyFloatViewManager;

import floatwindow.xishuang.float_lib.FloatActionController;

import java.util.ArrayList;
import java.util.List;

public class GuestIntroductionActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rb1)
    RadioButton mRb1;
    @BindView(R.id.rb2)
    RadioButton mRb2;
    @BindView(R.id.rg)
    RadioGroup mRg;
    /**
     * Holds the search flag from the last SearchGuest event received; it decides what back does.
     */
    private boolean isSearch = false;
    private List<BaseLazyFragment> mFragmentList = new ArrayList<>();
    private boolean isChinese;
    private boolean isDui;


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
        return R.layout.activity_guest_introduction1;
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
        // Empties the list so that a repeat initData starts from nothing.
        mFragmentList.clear();

    }

    @Override
    protected void initView() {
        super.initView();
        getTitlebar().setTitle(R.string.guest_introduction);
        getTitlebar().getTitleView().getPaint().setFakeBoldText(true);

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
        // The listener is set before setChecked, so checking rb1 loads LecturerFragment straight
        // away.
        mRg.setOnCheckedChangeListener(this);
        mRb1.setChecked(true);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb1:
                // A fresh fragment instance is passed on every check, and the returned transaction
                // must be committed for the switch to take effect.
                switchFragment(new LecturerFragment(), R.id.framelayout, false).commit();
                break;
            case R.id.rb2:

                switchFragment(new AttendFragment(), R.id.framelayout, false).commit();
                break;
        }
        // Switching tabs ends any search, so the next back closes the screen unless a new
        // SearchGuest event sets the flag again.
        isSearch = false;
    }

    @Override
    public boolean isNeedHoverButton() {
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
        if (isChinese) {
            return R.mipmap.tiwen;
        } else {
            return R.mipmap.yw_tiwen;
        }
    }


    @Override
    public void onBackPressed() {
        // While searching, back leaves search mode instead of closing the screen
        if (isSearch) {
            SearchGuest searchGuest = new SearchGuest();
            searchGuest.setSearch(false);
            // Posts code 1 with a SearchGuest whose search is false; isSearch itself is not
            // changed here.
            EventBusUtil.sendEvent(new Event<>(1, searchGuest));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (event != null) {
            try {
                // Every payload is cast to SearchGuest; for other types, or null data, the
                // exception is caught and printed and isSearch keeps its value.
                SearchGuest data = (SearchGuest) event.getData();
                isSearch = data.isSearch();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The payload is read again for the AppFrontEvent check, separately from the cast above.
        Object data = event.getData();
        if (data instanceof AppFrontEvent) {
            boolean front = ((AppFrontEvent) data).isFront();
            if (front) {
                showFloat();
            } else {
                MyFloatViewManager.hideFloatView();
            }
        }

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onLeftClick(View v) {
        // Routes the toolbar's left button through onBackPressed, so it leaves search mode the
        // same way the back key does.
        onBackPressed();
    }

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
