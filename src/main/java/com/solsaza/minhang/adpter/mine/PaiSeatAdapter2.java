/*
 * Picks each seat's image from its status alone, with no position-based layout. CHECK shows the
 * selected icon, status 3 shows the gray image, and any other status shows the normal icon.
 */
package com.solsaza.minhang.adpter.mine;

import android.content.Context;
import android.widget.ImageView;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.mine.SeatBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PaiSeatAdapter2 extends CommonAdapter<SeatBean>{
    public PaiSeatAdapter2(Context context, int layoutId, List<SeatBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SeatBean seatBean, int position) {
        // The image is set in every branch, so a recycled view never keeps a previous seat's icon.
        ImageView ivSeat = holder.getView(R.id.iv_seat);

        if(seatBean.getStatus()==SeatBean.CHECK){
            ivSeat.setImageResource(R.drawable.ic_seat_selected);
        }else if (seatBean.getStatus()==3){
            ivSeat.setImageResource(R.drawable.seat_bg_gray);
        }else{
            ivSeat.setImageResource(R.drawable.ic_seat_normal);
        }

     }
}
