/*
 * Collects guest details from seven text fields and posts a snapshot on the event bus with code 7
 * after any edit, together with a finish flag that says whether the required fields are filled.
 * setListener sets isChinese, shows or hides the language-specific row and labels, and attaches a
 * watcher to each field that calls afterChange. getEditContent decides completeness and which
 * values to copy, and both the required set and the field-to-setter mapping depend on the
 * language. A submit event clears every field, and the view is registered with the host pager at
 * slot 0 when a pager was supplied.
 */
package com.solsaza.minhang.fragment.entry;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseLazyFragment;
import base.com.jack.baselibrary.bean.Event;
import base.com.jack.baselibrary.utils.EventBusUtil;
import base.com.jack.baselibrary.widget.CustomViewPager;

import butterknife.BindView;

import com.solsaza.minhang.Event.JiaBinXinXiEvent;
import com.solsaza.minhang.Event.SubmitEvent;
import com.solsaza.minhang.R;
import com.solsaza.minhang.interfaces.EtChange;
import com.solsaza.minhang.interfaces.MyTextWatcher;
import com.solsaza.minhang.util.LanguageUtil;

/**
 * 加宾信息fragment
 */

public class GuestInformationFragment extends BaseLazyFragment implements EtChange {

    private CustomViewPager mCustomViewPager;
    private int index;


    /**
     * Keeps the pager so onViewCreated can register this page's view with it.
     */
    @SuppressLint({"NewApi", "ValidFragment"})
    public GuestInformationFragment(CustomViewPager customViewPager, int index) {
        this.mCustomViewPager = customViewPager;
        this.index = index;
    }

    /**
     * With this constructor the pager stays null, so onViewCreated skips the registration.
     */
    public GuestInformationFragment() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mCustomViewPager != null) {
            mCustomViewPager.setObjectForPosition(view, 0);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_guestinformation1;
    }

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_unit_chinese)
    EditText mEtUnitChinese;
    @BindView(R.id.et_unit_english)
    EditText mEtUnitEnglish;
    @BindView(R.id.et_business)
    EditText mEtBusiness;
    @BindView(R.id.et_business_english)
    EditText mEtBusinessEnglish;
    @BindView(R.id.et_telnum)
    EditText mEtTelnum;
    @BindView(R.id.ll_name_first)
    LinearLayout mNameFisrtLayout;
    @BindView(R.id.et_name_first)
    EditText mEtNameFirst;

    @BindView(R.id.tv_job_xing)
    TextView mTvJobXing;
    @BindView(R.id.tv_unit_xing)
    TextView mTvUnitXing;
    @BindView(R.id.tv_en_unit_xing)
    TextView mTvEnUnitXing;
    @BindView(R.id.tv_en_job_xing)
    TextView mTvEnJobXing;

    /**
     * Written both in setListener and at the start of each getEditContent call, so the event
     * reflects the language at the moment of the edit.
     */
    private boolean isChinese;

    @Override
    protected void setListener() {
        super.setListener();
        isChinese = LanguageUtil.isChinese(mActivity);
        // Outside Chinese mode only the name-first row is changed, and the four label views keep
        // the visibility their layout gives them. In Chinese mode the labels and that row are all
        // hidden.
        if (!isChinese) {
            mNameFisrtLayout.setVisibility(View.VISIBLE);
        } else {
            mTvEnJobXing.setVisibility(View.GONE);
            mTvEnUnitXing.setVisibility(View.GONE);
            mTvJobXing.setVisibility(View.GONE);
            mTvUnitXing.setVisibility(View.GONE);

            mNameFisrtLayout.setVisibility(View.GONE);
        }
        mEtName.addTextChangedListener(new MyTextWatcher(mEtName, this));
        mEtUnitChinese.addTextChangedListener(new MyTextWatcher(mEtUnitChinese, this));
        mEtBusiness.addTextChangedListener(new MyTextWatcher(mEtBusiness, this));
        mEtTelnum.addTextChangedListener(new MyTextWatcher(mEtTelnum, this));
        mEtUnitEnglish.addTextChangedListener(new MyTextWatcher(mEtUnitEnglish, this));
        mEtBusinessEnglish.addTextChangedListener(new MyTextWatcher(mEtBusinessEnglish, this));
        mEtNameFirst.addTextChangedListener(new MyTextWatcher(mEtNameFirst, this));

    }


    @Override
    public void afterChange(View v, Editable mEditable) {
        // The changed view and its text are ignored; each edit checks all fields again.
        JiaBinXinXiEvent editContent = getEditContent();
        EventBusUtil.sendEvent(new Event<>(7, editContent));
    }

    private JiaBinXinXiEvent getEditContent() {
        isChinese = LanguageUtil.isChinese(mActivity);
        String name_chinese = mEtName.getText().toString().trim();
        String mobile = mEtTelnum.getText().toString().trim();
        String position_chinese = mEtBusiness.getText().toString().trim();
        String position_english = mEtBusinessEnglish.getText().toString().trim();
        String unit_chinese = mEtUnitChinese.getText().toString().trim();
        String unit_english = mEtUnitEnglish.getText().toString().trim();
        String name_english = mEtNameFirst.getText().toString().trim();

        // If name or mobile is empty, only finish=false is set. In non-Chinese mode with other
        // gaps, name and mobile are still set alongside finish=false.
        JiaBinXinXiEvent mJiaBinXinXiEvent = new JiaBinXinXiEvent();
        // These checks use the trimmed values, so a field holding only spaces counts as empty.
        if (name_chinese.length() > 0 && mobile.length() > 0) {
            mJiaBinXinXiEvent.setName(name_chinese);
            mJiaBinXinXiEvent.setMobile(mobile);

            // Chinese mode needs only name and mobile. For example, name "Li", mobile "138" and
            // every other field empty gives finish true, with unit and position sent as empty
            // strings.
            if (isChinese) {
                mJiaBinXinXiEvent.setUnit(unit_chinese);
                mJiaBinXinXiEvent.setUnitEnglish(unit_english);
                mJiaBinXinXiEvent.setPosition(position_chinese);
                mJiaBinXinXiEvent.setPositionEnglish(position_english);
                mJiaBinXinXiEvent.setFinish(true);
            } else {
                // Non-Chinese mode also needs the name-first, et_business and et_unit_chinese
                // fields. The setters are crossed here: setUnit takes the et_unit_english text and
                // setUnitEnglish the et_unit_chinese text, and the two positions likewise.
                if (name_english.length() > 0 && position_chinese.length() > 0
                        && unit_chinese.length() > 0) {
                    mJiaBinXinXiEvent.setUnit(unit_english);
                    mJiaBinXinXiEvent.setUnitEnglish(unit_chinese);
                    mJiaBinXinXiEvent.setPosition(position_english);
                    mJiaBinXinXiEvent.setPositionEnglish(position_chinese);
                    mJiaBinXinXiEvent.setNameFirst(name_english);
                    mJiaBinXinXiEvent.setFinish(true);
                } else {
                    mJiaBinXinXiEvent.setFinish(false);
                }
            }
        } else {
            mJiaBinXinXiEvent.setFinish(false);
        }
        return mJiaBinXinXiEvent;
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
                mEtUnitChinese.setText("");
                mEtName.setText("");
                mEtBusiness.setText("");
                mEtTelnum.setText("");
                mEtBusinessEnglish.setText("");
                mEtUnitEnglish.setText("");
                mEtNameFirst.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
