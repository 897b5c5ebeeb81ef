/*
 * Runs a four-step entry form in a pager with guest, contact, invoice and payment pages; each page
 * is a child fragment given the pager and its index. The radio group and the pager mirror each
 * other: checking a button moves the pager, and a page change checks the matching button, hides
 * submit on the last page and resets the pager height. Child pages report their data through
 * EventBus events, and receiveEvent stores each one with its finish flag. Submit posts the stored
 * data only after the guest page reports finished, then broadcasts a SubmitEvent on success.
 */
package com.solsaza.minhang.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseLazyFragment;
import base.com.jack.baselibrary.bean.Event;
import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.EventBusUtil;
import base.com.jack.baselibrary.utils.ToastUtils;
import base.com.jack.baselibrary.widget.CustomViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsaza.minhang.Event.FaPiaoXinxiEvent;
import com.solsaza.minhang.Event.JiaBinXinXiEvent;
import com.solsaza.minhang.Event.LianxiRenXinXiEvent;
import com.solsaza.minhang.Event.SubmitEvent;
import com.solsaza.minhang.R;
import com.solsaza.minhang.adpter.main.MainPagerAdapter;
import com.solsaza.minhang.fragment.entry.ConnecterInformationFragment;
import com.solsaza.minhang.fragment.entry.FapiaoInformationFragment;
import com.solsaza.minhang.fragment.entry.GuestInformationFragment;
import com.solsaza.minhang.fragment.entry.PayInformationFragment;
import com.solsaza.minhang.net.Urls;
import com.solsaza.minhang.util.LanguageUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EntryFragment extends BaseLazyFragment implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.viewpager)
    CustomViewPager mCustomViewPager;
    @BindView(R.id.submit)
    TextView submit;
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

    /**
     * Kept across initData calls; the size check in initData keeps the list from growing past four
     * pages.
     */
    private List<BaseLazyFragment> mFragmentList = new ArrayList<>();
    /**
     * Each of these three holds the latest event of its kind, or null if none has arrived, and
     * signSubmit reads them.
     */
    private JiaBinXinXiEvent jiaBinXinXiEvent;// 嘉宾信息
    private LianxiRenXinXiEvent lianxiRenXinXiEvent;//联系人信息
    private FaPiaoXinxiEvent faPiaoXinxiEvent;//发票信息

    /**
     * Finish flags copied from the latest event of each kind; only jiabin is checked before
     * submitting.
     */
    private boolean fapiao;
    private boolean lianxiren;
    private boolean jiabin;
    private String[] titles = new String[4];
    /**
     * Decides which surname and invoice-title fields signSubmit sends.
     */
    private boolean isChinese;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_entry1;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once when the view is created and cached for later submits.
        isChinese = LanguageUtil.isChinese(mActivity);
    }

    @Override
    protected void initData() {
        super.initData();
        titles[0] = getResources().getString(R.string.guest_information);
        titles[1] = getResources().getString(R.string.contact_information);
        titles[2] = getResources().getString(R.string.fapiao_information);
        titles[3] = getResources().getString(R.string.pay_information);

        // Pages are added only while fewer than four exist, so a repeated initData reuses the same
        // fragments and the list stays four long.
        if (mFragmentList.size() < 4) {
            mFragmentList.add(new GuestInformationFragment(mCustomViewPager, 0));
            mFragmentList.add(new ConnecterInformationFragment(mCustomViewPager, 1));
            mFragmentList.add(new FapiaoInformationFragment(mCustomViewPager, 2));
            mFragmentList.add(new PayInformationFragment(mCustomViewPager, 3));
        }

        // With four pages, an offscreen limit of 3 keeps every page alive, so data already entered
        // survives moving between pages.
        mCustomViewPager.setOffscreenPageLimit(3);
        // The child fragment manager is used because the pages are nested inside this fragment.
        mCustomViewPager.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mFragmentList));
        mCustomViewPager.setCurrentItem(0);
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTips.setText(getString(R.string.tips));

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        if (event != null) {
            Object data = event.getData();
            if (data instanceof LianxiRenXinXiEvent) {
                lianxiRenXinXiEvent = (LianxiRenXinXiEvent) data;
                lianxiren = lianxiRenXinXiEvent.isFinish();
            } else if (data instanceof JiaBinXinXiEvent) {
                jiaBinXinXiEvent = (JiaBinXinXiEvent) data;
                jiabin = jiaBinXinXiEvent.isFinish();
            } else if (data instanceof FaPiaoXinxiEvent) {
                faPiaoXinxiEvent = (FaPiaoXinxiEvent) data;
                fapiao = faPiaoXinxiEvent.isFinish();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Index 3 is the payment page, the last one, where submit is hidden.
        if (position == 3) {
            submit.setVisibility(View.GONE);
        } else {
            submit.setVisibility(View.VISIBLE);
        }

        // Child i of the group is treated as the button for page i. For example, page 2 checks the
        // third child, whose checked change maps back to page 2. If that child is not a
        // RadioButton, the cast fails and is only logged, and the height reset below still runs.
        try {
            RadioButton rb = (RadioButton) mRg.getChildAt(position);
            rb.setChecked(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCustomViewPager.resetHeight(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void setListener() {
        super.setListener();
        mCustomViewPager.addOnPageChangeListener(this);
        // Sizes the pager for the first page before any page change has been delivered.
        mCustomViewPager.resetHeight(0);
        mRg.setOnCheckedChangeListener(this);
        // Checked after the group listener is attached, so the check goes through onCheckedChanged
        // and selects page 0, matching initData.
        mRb1.setChecked(true);

    }


    @OnClick(R.id.submit)
    public void onViewClicked() {
        // Only the guest page must be finished. Contact and invoice data are optional, and their
        // fields are left out if those events never arrived.
        if (jiabin) {
            signSubmit();
        } else {
            ToastUtils.showToast(mActivity, getString(R.string.xinxibuwanzheng));
        }
    }


    /**
     * Builds the request only from the events that have arrived. For example, in a non-Chinese
     * locale with guest and contact events, it sends surname and contact_surname plus the other
     * guest and contact fields. In a Chinese locale it omits both surnames and adds fp_taitou when
     * invoice data exists.
     */
    private void signSubmit() {
        HttpParams httpParams = new HttpParams();
        if (jiaBinXinXiEvent != null) {
            if (!isChinese) {
                httpParams.put("surname", jiaBinXinXiEvent.getNameFirst());
            }
            httpParams.put("name", jiaBinXinXiEvent.getName());
            httpParams.put("organization_cn", jiaBinXinXiEvent.getUnit());
            httpParams.put("organization_en", jiaBinXinXiEvent.getUnitEnglish());
            httpParams.put("telephone", jiaBinXinXiEvent.getMobile());
            httpParams.put("position_cn", jiaBinXinXiEvent.getPosition());
            httpParams.put("position_en", jiaBinXinXiEvent.getPositionEnglish());
        }
        if (lianxiRenXinXiEvent != null) {
            if (!isChinese) {
                httpParams.put("contact_surname", lianxiRenXinXiEvent.getNameFirst());
            }
            httpParams.put("contact_name", lianxiRenXinXiEvent.getName());
            httpParams.put("contact_danwei", lianxiRenXinXiEvent.getUnit());
            httpParams.put("contact_zhiwu", lianxiRenXinXiEvent.getPosition());
            httpParams.put("contact_tel", lianxiRenXinXiEvent.getMobile());
        }

        if (faPiaoXinxiEvent != null) {
            if (isChinese) {
                httpParams.put("fp_taitou", faPiaoXinxiEvent.getShibiehao());
            }
            httpParams.put("fp_company", faPiaoXinxiEvent.getUnit());
            httpParams.put("fp_company_address", faPiaoXinxiEvent.getAdd_tel());
            httpParams.put("fp_kaihuhang", faPiaoXinxiEvent.getZhanghao());
            httpParams.put("fp_address", faPiaoXinxiEvent.getYoujidizhi());
        }


        OkgoUtils.postRequest(Urls.SUBMIT_SIGN, this, httpParams, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is trimmed before parsing. A status of 1 counts as success, and any
                // other value shows the server's msg. A JSONException, such as from a non-JSON
                // body or a missing key, is only logged, so the user sees no toast.
                String s = response.body().trim();
                try {
                    JSONObject json = new JSONObject(s);
                    int status = json.getInt("status");
                    if (status == 1) {
                        ToastUtils.showToast(mActivity, getString(R.string.tijiaochenggong));
                        SubmitEvent submitEvent = new SubmitEvent();
                        submitEvent.setSubmit(true);
                        // Broadcast with code 9 and the submit flag set to true.
                        EventBusUtil.sendEvent(new Event<>(9, submitEvent));

                    } else {
                        ToastUtils.showToast(mActivity, json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Maps rb1 to rb4 onto pages 0 to 3; any other id leaves the pager unchanged.
        switch (checkedId) {
            case R.id.rb1:
                mCustomViewPager.setCurrentItem(0);
                break;
            case R.id.rb2:
                mCustomViewPager.setCurrentItem(1);
                break;
            case R.id.rb3:
                mCustomViewPager.setCurrentItem(2);
                break;
            case R.id.rb4:
                mCustomViewPager.setCurrentItem(3);
                break;
        }
    }
}
