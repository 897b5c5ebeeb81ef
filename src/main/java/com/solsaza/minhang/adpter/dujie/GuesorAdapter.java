/*
 * Shows guest groups as a list in which each row holds the group name and a nested list of its
 * guests. convert gives every bound row a new FullyLinearLayoutManager and a new
 * GuestorInnerAdapter over that group's list. It shows the nolist view when the list is null or
 * empty. Taps on inner items go to mInnerItemClick as the outer and inner positions.
 */
package com.solsaza.minhang.adpter.dujie;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import base.com.jack.baselibrary.widget.FullyLinearLayoutManager;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.duijie.Guestors;
import com.solsaza.minhang.interfaces.InnerItemClick;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GuesorAdapter extends CommonAdapter<Guestors.ResultBean> {

    /**
     * Public, and also set through setInnerItemClick; while it is null, inner taps are ignored.
     */
    public InnerItemClick mInnerItemClick;

    public GuesorAdapter(Context context, int layoutId, List<Guestors.ResultBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Guestors.ResultBean guestors, int position) {
        holder.setText(R.id.tv_guest_type, guestors.getName());

        RecyclerView recyclerGuestInner = holder.getView(R.id.recycler_guest_inner);
        recyclerGuestInner.setLayoutManager(new FullyLinearLayoutManager(mContext));
        List<Guestors.ResultBean.ListBean> list = guestors.getList();
        if (list != null && list.size() > 0) {
            holder.getView(R.id.nolist).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.nolist).setVisibility(View.VISIBLE);
        }

        GuestorInnerAdapter guestorInnerAdapter = new GuestorInnerAdapter(mContext, R.layout.adapter_item_guestor_inner, list);
        recyclerGuestInner.setAdapter(guestorInnerAdapter);

        guestorInnerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                if (mInnerItemClick != null) {
                    // position is the outer row captured from convert and pos is the inner index,
                    // so the third guest in the second group gives (1, 2).
                    mInnerItemClick.onInnerItemClick(position, pos);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public void setInnerItemClick(InnerItemClick innerItemClick) {
        this.mInnerItemClick = innerItemClick;
    }

}
