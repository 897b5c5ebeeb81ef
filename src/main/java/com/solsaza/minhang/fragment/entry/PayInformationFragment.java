/*
 * Shows the pay-information page inside a CustomViewPager and shows or hides the pay-method text
 * depending on the app language. The two-argument constructor stores the pager. Once the view
 * exists, onViewCreated hands that view to the pager as the object for position 3. initView then
 * shows tvPayMethod only when LanguageUtil reports Chinese.
 */
package com.solsaza.minhang.fragment.entry;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import base.com.jack.baselibrary.base.BaseLazyFragment;
import base.com.jack.baselibrary.widget.CustomViewPager;

import butterknife.BindView;

import com.solsaza.minhang.R;
import com.solsaza.minhang.util.LanguageUtil;

public class PayInformationFragment extends BaseLazyFragment {

    private CustomViewPager mCustomViewPager;
    private int index;
    @BindView(R.id.tv_paymethod)
    TextView tvPayMethod;

    public PayInformationFragment() {
    }

    @SuppressLint({"NewApi", "ValidFragment"})
    public PayInformationFragment(CustomViewPager customViewPager, int index) {
        mCustomViewPager = customViewPager;
        this.index = index;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pager is null when the fragment is built through the no-argument constructor, and
        // then the page view is never registered.
        if (mCustomViewPager != null) {
            mCustomViewPager.setObjectForPosition(view, 3);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_payinformation;
    }

    @Override
    protected void initView() {
        super.initView();
        boolean chinese = LanguageUtil.isChinese(mActivity);
        if(chinese){
            tvPayMethod.setVisibility(View.VISIBLE);
        }else{
            tvPayMethod.setVisibility(View.GONE);
        }
    }
}
