/*
 * Collects contact details from a form of text fields and posts a fresh snapshot of them on the
 * event bus after every edit. setListener attaches one watcher per field, each calling back into
 * afterChange, which reads all fields through getEditContent and sends the result with code 6. The
 * first-name row is shown and reported only when the app language is not Chinese. A submit event
 * received from elsewhere empties every field, and the view is registered with the host pager at
 * slot 1 when a pager was supplied.
 */
package com.solsaza.minhang.fragment.entry;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import base.com.jack.baselibrary.base.BaseLazyFragment;
import base.com.jack.baselibrary.bean.Event;
import base.com.jack.baselibrary.utils.EventBusUtil;
import base.com.jack.baselibrary.widget.CustomViewPager;

import butterknife.BindView;

import com.solsaza.minhang.Event.LianxiRenXinXiEvent;
import com.solsaza.minhang.Event.SubmitEvent;
import com.solsaza.minhang.R;
import com.solsaza.minhang.interfaces.EtChange;
import com.solsaza.minhang.interfaces.MyTextWatcher;
import com.solsaza.minhang.util.LanguageUtil;

/**
 * 联系人信息fragment
 */

public class ConnecterInformationFragment extends BaseLazyFragment implements EtChange {

    private CustomViewPager mCustomViewPager;
    private int index;


    /**
     * Keeps the pager so onViewCreated can register this page's view with it.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public ConnecterInformationFragment(CustomViewPager customViewPager, int index) {
        this.mCustomViewPager = customViewPager;
        this.index = index;
    }

    /**
     * With this constructor the pager stays null, so onViewCreated skips the registration.
     */
    public ConnecterInformationFragment() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mCustomViewPager != null) {
            mCustomViewPager.setObjectForPosition(view, 1);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_connecterinformation;
    }

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_unit_chinese)
    EditText mEtUnitChinese;
    @BindView(R.id.et_business)
    EditText mEtBusiness;
    @BindView(R.id.et_telnum)
    EditText mEtTelnum;
    @BindView(R.id.ll_name_first)
    LinearLayout mNameFisrtLayout;
    @BindView(R.id.et_name_first)
    EditText mEtNameFirst;

    @Override
    protected void setListener() {
        super.setListener();
        // The first-name row is visible only outside Chinese mode, which matches getEditContent,
        // the only place that copies that field into the event and only in that mode.
        boolean isChinese = LanguageUtil.isChinese(mActivity);
        if (!isChinese) {
            mNameFisrtLayout.setVisibility(View.VISIBLE);
        } else {
            mNameFisrtLayout.setVisibility(View.GONE);
        }
        mEtName.addTextChangedListener(new MyTextWatcher(mEtName, this));
        mEtUnitChinese.addTextChangedListener(new MyTextWatcher(mEtUnitChinese, this));
        mEtBusiness.addTextChangedListener(new MyTextWatcher(mEtBusiness, this));
        mEtTelnum.addTextChangedListener(new MyTextWatcher(mEtTelnum, this));
        mEtNameFirst.addTextChangedListener(new MyTextWatcher(mEtNameFirst, this));

    }


    @Override
    public void afterChange(View v, Editable mEditable) {
        // The changed view and its text are ignored; every edit rebuilds the whole snapshot from
        // all five fields.
        LianxiRenXinXiEvent editContent = getEditContent();
        EventBusUtil.sendEvent(new Event<>(6, editContent));

    }

    private LianxiRenXinXiEvent getEditContent() {
        // The language is read again on each call instead of being cached, so the snapshot follows
        // the language at the moment of the edit.
        boolean isChinese = LanguageUtil.isChinese(mActivity);
        LianxiRenXinXiEvent lianxiRenXinXiEvent = new LianxiRenXinXiEvent();
        String name = mEtName.getText().toString().trim();
        String mobile = mEtTelnum.getText().toString().trim();
        String position = mEtBusiness.getText().toString().trim();
        String unit = mEtUnitChinese.getText().toString().trim();
        String f_name_first = mEtNameFirst.getText().toString().trim();

        lianxiRenXinXiEvent.setName(name);
        lianxiRenXinXiEvent.setMobile(mobile);
        lianxiRenXinXiEvent.setPosition(position);
        lianxiRenXinXiEvent.setUnit(unit);
        // In Chinese mode setNameFirst is never called, so the event keeps whatever default that
        // field starts with.
        if (!isChinese) {
            lianxiRenXinXiEvent.setNameFirst(f_name_first);
        }
        return lianxiRenXinXiEvent;
    }



    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // If the data is not a SubmitEvent the cast throws ClassCastException, and null data
        // throws NullPointerException. Both are caught and printed, so only submit events reach
        // the clearing branch.
        try {
            SubmitEvent data = (SubmitEvent) event.getData();
            boolean isSubmit = data.isSubmit();
            if (isSubmit) {
                mEtUnitChinese.setText("");
                mEtName.setText("");
                mEtBusiness.setText("");
                mEtTelnum.setText("");
                mEtNameFirst.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
