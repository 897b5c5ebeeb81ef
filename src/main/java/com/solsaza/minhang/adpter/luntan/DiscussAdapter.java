/*
 * Binds Lun.ResultBean.JiabinBean rows where only the look-detail view is wired. It draws no item
 * data. Each click on that view is forwarded to the click listener held by the base adapter, along
 * with the holder and the bound position.
 */
package com.solsaza.minhang.adpter.luntan;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.luntan.Lun;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DiscussAdapter extends CommonAdapter<Lun.ResultBean.JiabinBean>{


    public DiscussAdapter(Context context, int layoutId, List<Lun.ResultBean.JiabinBean> datas ) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(final ViewHolder holder, Lun.ResultBean.JiabinBean taoLunGuest, int position) {
        final TextView lookDetail = holder.getView(R.id.tv_look_detail);
        lookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expects a listener to be set on the adapter before the first click. The position
                // passed is the one captured at bind time.
                mOnItemClickListener.onItemClick(lookDetail,holder,position);
            }
        });

    }
}
