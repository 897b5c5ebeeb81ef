/*
 * Binds each guest of one group to three text views: title, danwei and zhiwei. GuesorAdapter
 * creates one of these per group row and attaches the click listener to it.
 */
package com.solsaza.minhang.adpter.dujie;

import android.content.Context;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.duijie.Guestors;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GuestorInnerAdapter extends CommonAdapter<Guestors.ResultBean.ListBean> {

    public GuestorInnerAdapter(Context context, int layoutId, List<Guestors.ResultBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Guestors.ResultBean.ListBean guest, int position) {
        holder.setText(R.id.tv_guest_name, guest.getTitle());
        holder.setText(R.id.tv_guest_bumen, guest.getDanwei());
        holder.setText(R.id.tv_guest_zhiwei, guest.getZhiwei());
    }
}
