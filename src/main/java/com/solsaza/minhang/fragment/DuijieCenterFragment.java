/*
 * Shows a lazily loaded screen with two tappable rows and two radio groups of two buttons each.
 * The rows open separate activities through onViewClicked, which the @OnClick binding wires up.
 * The four radio buttons share onClick, which clears the other group so that only one button
 * across both groups stays checked, then opens GuestWeihuActivity with extras for the chosen
 * option. setListener dereferences the bound buttons, so it has to run after binding.
 */
package com.solsaza.minhang.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import base.com.jack.baselibrary.base.BaseLazyFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.solsaza.minhang.R;
import com.solsaza.minhang.acitvity.duijie.GuestWeihuActivity;
import com.solsaza.minhang.acitvity.duijie.MyGuestorActivity;
import com.solsaza.minhang.acitvity.duijie.ShareInformationActivity;

/**
 * @description 对接中心
 */
public class DuijieCenterFragment extends BaseLazyFragment implements View.OnClickListener{
    @BindView(R.id.rl_guest)
    RelativeLayout mRlGuest;
    @BindView(R.id.rl_share_information)
    RelativeLayout mRlShareInformation;
    @BindView(R.id.rg_1)
    RadioGroup mRg1;
    @BindView(R.id.rg_2)
    RadioGroup mRg2;
    @BindView(R.id.rg_1_1)
    RadioButton mRg11;
    @BindView(R.id.rg_1_2)
    RadioButton mRg12;
    @BindView(R.id.rg_2_1)
    RadioButton mRg21;
    @BindView(R.id.rg_2_2)
    RadioButton mRg22;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_duijie;
    }


    @Override
    protected void setListener() {
        super.setListener();
        // Plain click listeners are used here rather than the groups' checked-change callbacks, so
        // tapping an already checked button still launches the activity again.
        mRg11.setOnClickListener(this);
        mRg12.setOnClickListener(this);
        mRg21.setOnClickListener(this);
        mRg22.setOnClickListener(this);
    }

    @OnClick({R.id.rl_guest, R.id.rl_share_information})
    public void onViewClicked(View view) {
        // Each row opens its own activity with no extras.
        switch (view.getId()) {
            case R.id.rl_guest:
                startActivity(new Intent(mActivity, MyGuestorActivity.class));
                break;
            case R.id.rl_share_information:
                startActivity(new Intent(mActivity, ShareInformationActivity.class));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // One intent is built before the switch and filled by whichever branch matches the clicked
        // button.
        Intent intent = new Intent(mActivity,GuestWeihuActivity.class);
        switch (v.getId()){
            case R.id.rg_1_1:
                // The two RadioGroups do not know about each other, so clearing the other group
                // keeps a single selection across both.
                mRg2.clearCheck();
                // "dinner" carries display text from resources and "type" carries a code from "1"
                // to "4". For example, rg_2_1 sends the same dinner text as rg_1_1 but type "3",
                // so the receiver can tell them apart only by type.
                intent.putExtra("dinner",getString(R.string.wucan));
                intent.putExtra("type","1");
                break;
            case R.id.rg_1_2:
                mRg2.clearCheck();
                intent.putExtra("dinner",getString(R.string.wancan));
                intent.putExtra("type","2");
                break;
            case R.id.rg_2_1:
                mRg1.clearCheck();
                intent.putExtra("dinner",getString(R.string.wucan));
                intent.putExtra("type","3");
                break;
            case R.id.rg_2_2:
                mRg1.clearCheck();
                // This branch sets only "type", so the receiving activity gets no "dinner" extra
                // for option 4.
                intent.putExtra("type","4");
                break;
        }
        startActivity(intent);
    }
}
