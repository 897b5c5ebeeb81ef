/*
 * Binds each Attends.Attend to one row of three texts: title as the name, zhiwei as the job and
 * zhicheng in the unit field. It sets no listeners.
 */
package com.solsaza.minhang.adpter.main;

import android.content.Context;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.main.Attends;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 参加者的适配器
 */
public class AttendAdapter extends CommonAdapter<Attends.Attend> {

    public AttendAdapter(Context context, int layoutId, List<Attends.Attend> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, Attends.Attend attend, int position) {
        holder.setText(R.id.tv_guest_name, attend.getTitle());
        holder.setText(R.id.tv_job, attend.getZhiwei());
        holder.setText(R.id.tv_unit, attend.getZhicheng());

    }
}
