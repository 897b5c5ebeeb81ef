/*
 * Header row delegate for a list of Lun.ResultBean.JiabinBean entries: it claims only position 0,
 * and TaoDeletate2 claims every other position, so the first entry alone uses the
 * adapter_item_discuss1 layout. Besides the avatar, speaker, job and content, it shows the time
 * string given at construction. That time is the same for whichever entry sits first.
 */
package com.solsaza.minhang.adpter.luntan;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import base.com.jack.baselibrary.utils.GlideUtils;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.luntan.Lun;
import com.solsaza.minhang.interfaces.ItemClick;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TaoDeletate1 implements ItemViewDelegate<Lun.ResultBean.JiabinBean> {
    private ItemClick mItemClick;
    private Context mContext;
    private String time;

    public TaoDeletate1(Context mContext, String time, ItemClick itemClick) {
        this.mContext = mContext;
        this.time = time;
        this.mItemClick = itemClick;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_item_discuss1;


    }

    @Override
    public boolean isForViewType(Lun.ResultBean.JiabinBean jiabinBean, int position) {

        // Position decides the layout, not the data: after the list changes, whichever entry is
        // now first becomes the header.
        return position == 0;
    }

    @Override
    public void convert(final ViewHolder holder, Lun.ResultBean.JiabinBean jiabinBean, final int position) {
        holder.setText(R.id.tv_time,time);

        ImageView iv = holder.getView(R.id.iv_icon);

        GlideUtils.disPlayWithError(mContext,jiabinBean.getThumb(),iv,R.mipmap.touxiang);
        holder.setText(R.id.tv_fayan,jiabinBean.getTitle());
        holder.setText(R.id.tv_job,jiabinBean.getZhiwei());
        holder.setText(R.id.tv_content,jiabinBean.getContent());

        final View view = holder.getView(R.id.tv_look_detail);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick != null) {
                    // The position reported here is always 0, since this delegate only binds
                    // position 0.
                    mItemClick.onItemClick(view,holder,position);
                }
            }
        });
    }
}
