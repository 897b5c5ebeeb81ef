/*
 * Collects invoice details from five text fields and posts a snapshot of them on the event bus
 * with code 8 after any edit. initView caches the language check in isChinese and shows the
 * shibiehao row only in Chinese mode. setListener then attaches a watcher to each field that calls
 * afterChange, which builds the snapshot with getEditContent. A submit event clears all fields,
 * and the view is registered with the host pager at slot 2 when a pager was supplied.
 */
package com.solsaza.minhang.fragment.entry;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import base.com.jack.baselibrary.base.BaseLazyFragment;
import base.com.jack.baselibrary.bean.Event;
import base.com.jack.baselibrary.utils.EventBusUtil;
import base.com.jack.baselibrary.widget.CustomViewPager;

import butterknife.BindView;

import com.solsaza.minhang.Event.FaPiaoXinxiEvent;
import com.solsaza.minhang.Event.SubmitEvent;
import com.solsaza.minhang.R;
import com.solsaza.minhang.interfaces.EtChange;
import com.solsaza.minhang.interfaces.MyTextWatcher;
import com.solsaza.minhang.util.LanguageUtil;

/**
 * 发票信息fragment
 */

public class FapiaoInformationFragment extends BaseLazyFragment implements EtChange {

    private CustomViewPager mCustomViewPager;
    private int index;

    /**
     * Keeps the pager so onViewCreated can register this page's view with it.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public FapiaoInformationFragment(CustomViewPager customViewPager, int index) {
        this.mCustomViewPager = customViewPager;
        this.index = index;
    }

    /**
     * With this constructor the pager stays null, so onViewCreated skips the registration.
     */
    public FapiaoInformationFragment() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mCustomViewPager != null) {
            mCustomViewPager.setObjectForPosition(view, 2);
        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_fapiaoinformation;
    }

    @BindView(R.id.et_unit)
    EditText mEtUnit;
    @BindView(R.id.et_shibiehao)
    EditText mEtShibiehao;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_zhanghao)
    EditText mEtZhanghao;
    @BindView(R.id.et_youAddress)
    EditText mEtYouAddress;
    @BindView(R.id.ll_shibiehao)
    LinearLayout mShibiehaoLayout;

    /**
     * Set by showShibiehao during initView. getEditContent and finishEdit read this cached value
     * instead of asking LanguageUtil again, so both depend on initView having run first.
     */
    private boolean isChinese;



    @Override
    protected void initView() {
        super.initView();
        showShibiehao();

    }

    private void showShibiehao() {
        isChinese = LanguageUtil.isChinese(mActivity);
        // The shibiehao row is visible only in Chinese mode, the reverse of the name-first row in
        // the contact and guest pages.
        if (isChinese) {
            mShibiehaoLayout.setVisibility(View.VISIBLE);
        }else{
            mShibiehaoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mEtUnit.addTextChangedListener(new MyTextWatcher(mEtUnit, this));
        mEtShibiehao.addTextChangedListener(new MyTextWatcher(mEtShibiehao, this));
        mEtAddress.addTextChangedListener(new MyTextWatcher(mEtAddress, this));
        mEtZhanghao.addTextChangedListener(new MyTextWatcher(mEtZhanghao, this));
        mEtYouAddress.addTextChangedListener(new MyTextWatcher(mEtYouAddress, this));
    }

    @Override
    public void afterChange(View v, Editable mEditable) {
        // Both arguments are ignored; each edit sends a snapshot of all five fields.
        FaPiaoXinxiEvent editContent = getEditContent();
        EventBusUtil.sendEvent(new Event<>(8, editContent));

    }

    private FaPiaoXinxiEvent getEditContent() {
        String unit = mEtUnit.getText().toString().trim();
        String shibiehao = mEtShibiehao.getText().toString().trim();
        String add_tel = mEtAddress.getText().toString().trim();
        String zhanghao = mEtZhanghao.getText().toString().trim();
        String youjidizhi = mEtYouAddress.getText().toString().trim();

        FaPiaoXinxiEvent mFaPiaoXinxiEvent = new FaPiaoXinxiEvent();
        mFaPiaoXinxiEvent.setUnit(unit);
        mFaPiaoXinxiEvent.setAdd_tel(add_tel);
        mFaPiaoXinxiEvent.setZhanghao(zhanghao);
        mFaPiaoXinxiEvent.setYoujidizhi(youjidizhi);
        // Outside Chinese mode the shibiehao text is read but left out of the event, matching its
        // hidden row.
        if (isChinese) {
            mFaPiaoXinxiEvent.setShibiehao(shibiehao);
        }
        return mFaPiaoXinxiEvent;
    }

    /**
     * Returns true only when every required field is non-empty: all five in Chinese mode, or all
     * but shibiehao otherwise. For example, unit "A", an empty shibiehao and the other three
     * filled gives false in Chinese mode and true otherwise. TextUtils.isEmpty treats null as
     * empty too.
     */
    private boolean finishEdit(String unit, String shibiehao, String add_tel, String zhanghao, String
            youjidizhi) {
        if (isChinese) {
            if (!TextUtils.isEmpty(unit) && !TextUtils.isEmpty(shibiehao) && !TextUtils.isEmpty
                    (add_tel) && !TextUtils.isEmpty(zhanghao) && !TextUtils.isEmpty(youjidizhi)) {
                return true;
            }
        } else {
            if (!TextUtils.isEmpty(unit) && !TextUtils.isEmpty(add_tel) && !TextUtils.isEmpty
                    (zhanghao) && !TextUtils.isEmpty(youjidizhi)) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        try {
            // Data that is not a SubmitEvent throws ClassCastException, and null data throws
            // NullPointerException. Both are caught and printed, so only submit events clear the
            // form.
            SubmitEvent data = (SubmitEvent) event.getData();
            boolean isSubmit = data.isSubmit();
            if (isSubmit) {
                mEtYouAddress.setText("");
                mEtZhanghao.setText("");
                mEtAddress.setText("");
                mEtShibiehao.setText("");
                mEtUnit.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
