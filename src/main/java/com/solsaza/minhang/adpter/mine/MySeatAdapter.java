/*
 * Outer list in which each row hosts a horizontal RecyclerView of one group's seats, bound through
 * MySeatAdapterInner.
 */
package com.solsaza.minhang.adpter.mine;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.mine.MySeat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MySeatAdapter extends CommonAdapter<MySeat.ResultBean.TotalBean>{
    public MySeatAdapter(Context context, int layoutId, List<MySeat.ResultBean.TotalBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MySeat.ResultBean.TotalBean totalBean, int position) {
        RecyclerView recyclerView = holder.getView(R.id.recycler_seat_inner);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is turned off, so the inner horizontal list does not join the parent's
        // nested-scroll handling.
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter is rebuilt on every bind, so a recycled row always shows this group's seat
        // list.
        MySeatAdapterInner mySeatAdapterInner = new MySeatAdapterInner(mContext,R.layout.adapter_item_seat,totalBean.getSeatBeans());
        recyclerView.setAdapter(mySeatAdapterInner);
    }
}
