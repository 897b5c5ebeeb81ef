/*
 * Combines the 88-position block layout of PaiSeatAdapter1 with the status mapping of
 * PaiSeatAdapter2. Offsets 0–23 get a white background, seats at offsets 24–87 get an image by
 * status, and every fifth offset gets a gray background. No fixed gray column is forced here.
 */
package com.solsaza.minhang.adpter.mine;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.mine.SeatBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PaiSeatAdapter3 extends CommonAdapter<SeatBean>{
    public PaiSeatAdapter3(Context context, int layoutId, List<SeatBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SeatBean item, int position) {
        int status=item.getStatus();
        ImageView ivSeat = holder.getView(R.id.iv_seat);
        // For example, position 113 gives offset 25, which is a seat cell, while position 90 gives
        // offset 2, which gets a white background.
        if(position%88>23){
            if(status==SeatBean.CHECK){//选中
                ivSeat.setImageResource(R.drawable.ic_seat_selected);
            }else if(status==3){//占座
                ivSeat.setImageResource(R.drawable.seat_bg_gray);
            }else{//空座
                ivSeat.setImageResource(R.drawable.ic_seat_normal);
            }
        }else {
            holder.itemView.setBackgroundColor(Color.WHITE);//设置背景色
        }
       // This check covers both header and seat offsets and runs last, so the gray background
       // overrides the white one.
       if ((position%88)%5==4){
            holder.itemView.setBackgroundColor(Color.parseColor("#cccccc"));//设置背景色：灰色
        }


    }
}
