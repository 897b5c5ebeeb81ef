/*
 * Delegate for every Lun.ResultBean.JiabinBean entry after the first, the counterpart of
 * TaoDeletate1, which takes position 0. It uses the adapter_item_discuss layout with the same
 * avatar, speaker, job and content fields but no time. Look-detail clicks are forwarded with the
 * holder and position to the ItemClick, if one was given.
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

public class TaoDeletate2 implements ItemViewDelegate<Lun.ResultBean.JiabinBean> {
    private ItemClick mItemClick;
    private Context mContext;

    public TaoDeletate2(Context mContext, ItemClick itemClick) {
        this.mContext = mContext;
        mItemClick = itemClick;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_item_discuss;
    }

    @Override
    public boolean isForViewType(Lun.ResultBean.JiabinBean jiabinBean, int position) {

        // With a list of 3 entries, positions 1 and 2 land here and position 0 goes to
        // TaoDeletate1.
        return position != 0;
    }

    @Override
    public void convert(final ViewHolder holder, Lun.ResultBean.JiabinBean jiabinBean, final int position) {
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
                    // A null listener, possible only if null was passed to the constructor, makes
                    // the click do nothing.
                    mItemClick.onItemClick(view,holder,position);
                }
            }
        });
    }
}
