/*
 * Binds each support item to a row by loading its thumbnail URL into the row's image view through
 * GlideUtils, with R.mipmap.ico passed as the error image. It also forwards taps on the whole row
 * to an ItemClickListener that is set from outside after construction.
 */
package com.solsaza.minhang.adpter.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import base.com.jack.baselibrary.utils.GlideUtils;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.main.BaseSupport;
import com.solsaza.minhang.interfaces.ItemClickListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SupportAdapter extends CommonAdapter<BaseSupport>{

    /**
     * Stays null until setItemClickListener is called.
     */
    private ItemClickListener<BaseSupport> mItemClickListener;

    public SupportAdapter(Context context, int layoutId, List<BaseSupport> datas) {
        super(context, layoutId, datas);
    }


    /**
     * Accepts a raw ItemClickListener, so the item type is not checked at compile time.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    protected void convert(final ViewHolder holder, final BaseSupport support, final int position) {
        ImageView imageView = holder.getView(R.id.iv_support_pic);
        GlideUtils.disPlayWithError(mContext,support.getThumb(),imageView,R.mipmap.ico);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before a listener is set are ignored.
                if(null != mItemClickListener){
                    mItemClickListener.onItemClick(v,holder,support,position);
                }
            }
        });
    }
}
