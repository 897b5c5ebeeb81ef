/*
 * One of two row delegates for Luntan.ResultBean forum items: it takes items whose leixing is "2",
 * and DiscussItem1 takes all others, so each item matches exactly one of them. It loads the round
 * avatar and fills the topic, time, speaker and job texts. Clicks on the look-detail view and on
 * ll_down go to the ItemClick given at construction, each tagged with the clicked view so the
 * receiver can tell them apart.
 */
package com.solsaza.minhang.adpter.luntan;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import base.com.jack.baselibrary.utils.DensityUtils;
import base.com.jack.baselibrary.utils.GlideUtils;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.luntan.Luntan;
import com.solsaza.minhang.interfaces.ItemClick;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 直接发言的类
 */
public class DiscussItem0 implements ItemViewDelegate<Luntan.ResultBean> {
    private ItemClick mItemClick;
    private Context mContext;

    /**
     * Leaves the listener and context null; clicks are then ignored by the null checks below.
     */
    public DiscussItem0() {}
    public DiscussItem0(Context context, ItemClick itemClick) {
        mItemClick = itemClick;
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_item_luntan1;
    }

    @Override
    public boolean isForViewType(Luntan.ResultBean resultBean, int position) {
        // The string must equal "2" exactly. DiscussItem1 uses the negation of this same test, so
        // the two delegates never both claim an item.
        return resultBean.getLeixing().equals("2");
    }

    @Override
    public void convert(final ViewHolder holder, Luntan.ResultBean resultBean, final int position) {
        if (position == 0) {
            holder.itemView.setPadding(0, DensityUtils.dp2px(mContext, 29), 0, 0);
        } else {
            // A recycled view that was once row 0 would otherwise keep its 29 dp top gap at any
            // other position.
            holder.itemView.setPadding(0, 0, 0, 0);
        }
        final ImageView iv = holder.getView(R.id.iv_icon);

        GlideUtils.disPlayRoundWithError(mContext,resultBean.getThumb(),iv,R.mipmap.touxiang);
        holder.setText(R.id.tv_luntan_title,resultBean.getTimu());
        holder.setText(R.id.tv_shijian,resultBean.getShijian());
        holder.setText(R.id.tv_fayan,resultBean.getTitle());
        holder.setText(R.id.tv_job,resultBean.getZhiwei());

        final View lookDetail = holder.getView(R.id.tv_look_detail);
        final View llDown = holder.getView(R.id.ll_down);
        lookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick != null) {
                    mItemClick.onItemClick(lookDetail,holder,position);
                }
            }
        });
        llDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick != null) {
                    mItemClick.onItemClick(llDown,holder,position);
                }
            }
        });
    }
}
