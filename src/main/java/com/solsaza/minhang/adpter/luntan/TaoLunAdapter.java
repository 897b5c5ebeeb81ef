/*
 * Fills the horizontal inner list of a DiscussItem1 row: for each Luntan.Jiabin it loads the
 * avatar and puts the title into the tv_zhiwei text.
 */
package com.solsaza.minhang.adpter.luntan;

import android.content.Context;
import android.widget.ImageView;

import base.com.jack.baselibrary.utils.GlideUtils;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.luntan.Luntan;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TaoLunAdapter extends CommonAdapter<Luntan.Jiabin> {


    /**
     * The list is untyped, but every element must be a Luntan.Jiabin, because convert receives
     * each one as that type.
     */
    public TaoLunAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, Luntan.Jiabin taoLunGuest, int position) {
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        GlideUtils.disPlayWithError(mContext,taoLunGuest.getThumb(),ivIcon,R.mipmap.touxiang);
        holder.setText(R.id.tv_zhiwei,taoLunGuest.getTitle());
    }
}
