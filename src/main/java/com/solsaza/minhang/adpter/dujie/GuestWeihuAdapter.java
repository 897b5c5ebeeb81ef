/*
 * Lists guests with two icons each, one for the canhui field and one for wucan; each icon's image
 * depends on whether its field is "1". A tap on either icon goes to the base adapter's item
 * listener with the icon itself as the view, so the listener tells them apart by that view and
 * also gets the row's holder and position. The wucan icon shows only when the adapter was built
 * with hasDinner true. When used as a compound button's listener, onCheckedChanged passes the
 * change to CheckStatus with the position read from the button's tag.
 */
package com.solsaza.minhang.adpter.dujie;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import base.com.jack.baselibrary.utils.GlideUtils;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.duijie.GuestWei;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GuestWeihuAdapter extends CommonAdapter<GuestWei.ResultBean.ListBean>
        implements CompoundButton.OnCheckedChangeListener {

    private CheckStatus mCheckStatus;

    private boolean hasDinner;
    /**
     * Raw-list constructor; hasDinner stays false, so the wucan icon is hidden.
     */
    public GuestWeihuAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    public GuestWeihuAdapter(Context context, int layoutId, List<GuestWei.ResultBean.ListBean> datas,boolean hasDinner) {
        super(context, layoutId, datas);
        this.hasDinner = hasDinner;
    }

    @Override
    protected void convert(ViewHolder holder, GuestWei.ResultBean.ListBean guestWei, int position) {
        holder.setText(R.id.tv_guest_name,guestWei.getTitle());

        String canhui = guestWei.getCanhui();
        String wucan = guestWei.getWucan();
        ImageView ivCan = holder.getView(R.id.iv_canhui);

        ImageView ivWucan = holder.getView(R.id.iv_wucan);
        // Drops any listener on the whole row, so only the two icons react to taps.
        holder.itemView.setOnClickListener(null);
        // isEmpty guards against null before equals; "1" shows whweixuanzhong, and anything else,
        // null included, shows whxuanze.
        if (!TextUtils.isEmpty(canhui) && canhui.equals("1")) {
            GlideUtils.disPlayRes(mContext,R.mipmap.whweixuanzhong,ivCan);
        } else {
            GlideUtils.disPlayRes(mContext,R.mipmap.whxuanze,ivCan);
        }
        if (!TextUtils.isEmpty(wucan) && wucan.equals("1")) {
            GlideUtils.disPlayRes(mContext,R.mipmap.whweixuanzhong,ivWucan);
        } else {
            GlideUtils.disPlayRes(mContext,R.mipmap.whxuanze,ivWucan);
        }

        ivCan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(ivCan, holder, position);
                }
            }
        });

        ivWucan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(ivWucan, holder, position);
                }
            }
        });

        // Set on every bind, since a recycled holder may still carry the other visibility.
        if (hasDinner) {
            ivWucan.setVisibility(View.VISIBLE);
        } else {
            ivWucan.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag must hold an Integer; a missing tag makes the unboxing throw
        // NullPointerException.
        int position = (int) buttonView.getTag();
        if (mCheckStatus != null) {
            mCheckStatus.onCheckStatusChangge(buttonView, isChecked, position);
        }
    }

    public void setCheckStatus(CheckStatus checkStatus) {
        mCheckStatus = checkStatus;
    }

    public interface CheckStatus {
        void onCheckStatusChangge(View view, boolean isChecked, int position);
    }
}
