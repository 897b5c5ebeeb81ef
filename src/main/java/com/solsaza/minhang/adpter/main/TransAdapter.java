/*
 * Fills each row from a Trans item: an icon resource id goes into the image view, and the title
 * and value strings go into two text views.
 */
package com.solsaza.minhang.adpter.main;

import android.content.Context;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.main.Trans;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TransAdapter extends CommonAdapter<Trans>{
    public TransAdapter(Context context, int layoutId, List<Trans> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Trans trans, int position) {
        // getIcon supplies a resource id, not a loaded image, because setImageResource takes an
        // int id.
        holder.setImageResource(R.id.iv_trans,trans.getIcon());
        holder.setText(R.id.tv_trans_title,trans.getTransTitle());
        holder.setText(R.id.tv_trans,trans.getTrans());
    }
}
