/*
 * Row delegate for Luntan.ResultBean items whose leixing is not "2", the complement of
 * DiscussItem0. Besides the round avatar and the text fields, it uses catname rather than timu as
 * the title. It also fills a horizontal inner list with the item's jiabin entries through
 * TaoLunAdapter. Clicks on the look-detail view and on ll_down go to the ItemClick, if one was
 * given, with the clicked view, the holder and the bound position.
 */
package com.solsaza.minhang.adpter.luntan;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import base.com.jack.baselibrary.utils.DensityUtils;
import base.com.jack.baselibrary.utils.GlideUtils;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.luntan.Luntan;
import com.solsaza.minhang.interfaces.ItemClick;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class DiscussItem1 implements ItemViewDelegate<Luntan.ResultBean> {
    private ItemClick mItemClick;
    private Context mContext;

    /**
     * The four constructors set any mix of listener and context. The context is passed to dp2px,
     * to image loading and to the inner list, and a null listener turns clicks into no-ops.
     */
    public DiscussItem1(ItemClick itemClick) {
        mItemClick = itemClick;
    }

    public DiscussItem1() {
    }
    public DiscussItem1(Context context) {
        mContext = context;
    }
    public DiscussItem1(Context context,ItemClick itemClick) {
        mItemClick = itemClick;
        mContext = context;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_item_luntan2;
    }

    @Override
    public boolean isForViewType(Luntan.ResultBean resultBean, int position) {

        return !resultBean.getLeixing().equals("2");
    }

    @Override
    public void convert(final ViewHolder holder, Luntan.ResultBean resultBean, final int position) {
        if (position == 0) {
            // Only the first row gets a 29 dp top gap; the else branch clears it when a recycled
            // view is rebound at another position.
            holder.itemView.setPadding(0, DensityUtils.dp2px(mContext, 29), 0, 0);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
        ImageView iv = holder.getView(R.id.iv_icon);

        GlideUtils.disPlayRoundWithError(mContext,resultBean.getThumb(),iv,R.mipmap.touxiang);

        holder.setText(R.id.tv_luntan_title,resultBean.getCatname());
        holder.setText(R.id.tv_shijian,resultBean.getShijian());
        holder.setText(R.id.tv_fayan,resultBean.getTitle());
        holder.setText(R.id.tv_job,resultBean.getZhiwei());
        RecyclerView taolun = holder.getView(R.id.recycler_taolun);
        // A new layout manager and a new TaoLunAdapter are built on every bind. This way the inner
        // list always shows, left to right, the jiabin entries of the item now bound, not those of
        // the item the view held before.
        taolun.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        taolun.setAdapter(new TaoLunAdapter(mContext,R.layout.adapter_item_luntan2_inner,resultBean.getJiabin()));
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
