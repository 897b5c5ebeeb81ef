/*
 * Lays out a seat grid whose pattern repeats every 88 adapter positions. Offsets 0–23 within each
 * block get a white background, and offsets 24–87 show a seat image chosen by status. A fixed
 * column of those seats is forced gray, and every fifth offset gets a gray background.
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

public class PaiSeatAdapter1 extends CommonAdapter<SeatBean>{
    public PaiSeatAdapter1(Context context, int layoutId, List<SeatBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SeatBean seatBean, int position) {
        // position % 88 is the offset inside the current block. For example, position 100 gives
        // offset 12, which takes the white-background branch.
        if(position%88>23){
            ImageView ivSeat = holder.getView(R.id.iv_seat);

            if(seatBean.getStatus()==SeatBean.CHECK){
                ivSeat.setImageResource(R.drawable.ic_seat_selected);
            }else {
                ivSeat.setImageResource(R.drawable.ic_seat_normal);
            }
            // The rule counts seats from offset 24, and count 12 mod 13 matches offsets 36, 49, 62
            // and 75. Those seats get the gray image even when their status is CHECK.
            if ((position%88-24)%13==12){
                ivSeat.setImageResource(R.drawable.seat_bg_gray);
            }
        }else {
            holder.itemView.setBackgroundColor(Color.WHITE);//设置背景色：白色
        }
        // This check runs after the white-background branch, so gray wins. Offsets 4, 9, 14 and so
        // on turn gray; for example, position 92 gives offset 4.
        if ((position%88)%5==4){
            holder.itemView.setBackgroundColor(Color.parseColor("#cccccc"));//设置背景色：灰色

        }
  }
}
