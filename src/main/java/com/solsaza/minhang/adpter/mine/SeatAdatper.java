/*
 * Shows or hides each cell according to its seat type. Selected seats show an icon on a red
 * background. The seat's row number is written as the label in every case.
 */
package com.solsaza.minhang.adpter.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.mine.Seat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SeatAdatper extends CommonAdapter<Seat>{
    public SeatAdatper(Context context, int layoutId, List<Seat> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Seat seat, int position) {
        // NORMAL makes the cell visible and NOLL hides it with GONE. Any other type leaves
        // visibility as it was on this recycled view.
        if(seat.getType() == Seat.NORMAL){
            holder.itemView.setVisibility(View.VISIBLE);
        }else if(seat.getType() == Seat.NOLL){
            holder.itemView.setVisibility(View.GONE);
        }

        //选座位
        if(seat.getType() == Seat.CHECK){
            // CHECK seats show R.mipmap.paiwei over a #dc0000 background.
            holder.setImageResource(R.id.iv,R.mipmap.paiwei);
            holder.setBackgroundColor(R.id.iv, Color.parseColor("#dc0000"));
            holder.getView(R.id.iv).setVisibility(View.VISIBLE);
        }else {
            holder.setImageResource(R.id.iv,R.mipmap.whxuanze);
            // INVISIBLE keeps the icon's space, so labels stay aligned across selected and
            // unselected cells.
            holder.getView(R.id.iv).setVisibility(View.INVISIBLE);
        }
        //设置字
        holder.setText(R.id.tv,String.valueOf(seat.getRow()));


    }
}
