/*
 * Draws each SeatGroup cell from its status. SPACE hides both R.id.zhuo and R.id.zuo, and NOTABLE
 * hides only zhuo. NORMAL shows both views with a white zhuo and two normal seat images. Every
 * other status shows both with a #f82e00 zhuo, where CHECKLEFT selects seat1 and CHECKRIGHT
 * selects seat2.
 */
package com.solsaza.minhang.adpter.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.mine.SeatGroup;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class SeatGroupAdapater extends CommonAdapter<SeatGroup>{
    public SeatGroupAdapater(Context context, int layoutId, List<SeatGroup> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder helper, SeatGroup seatGroup, int position) {
        int status = seatGroup.getStatus();
        // Statuses are tested in order, and a value matching none of SPACE, NOTABLE or NORMAL
        // falls into the final branch.
        if (status == SeatGroup.SPACE){
            helper.getView(R.id.zhuo).setVisibility(View.GONE);
            helper.getView(R.id.zuo).setVisibility(View.GONE);
        } else if (status == SeatGroup.NOTABLE){
            helper.getView(R.id.zhuo).setVisibility(View.GONE);
            helper.getView(R.id.zuo).setVisibility(View.VISIBLE);
        } else if (status == SeatGroup.NORMAL) {
            // Resetting to white is needed because a recycled view may still carry the red
            // background from a selected group.
            helper.getView(R.id.zhuo).setBackgroundColor(Color.WHITE);
            helper.getView(R.id.zhuo).setVisibility(View.VISIBLE);
            helper.getView(R.id.zuo).setVisibility(View.VISIBLE);
            // Both seat images are reset, so no selected icon carries over from an earlier bind.
            helper.setImageResource(R.id.seat1, R.drawable.ic_seat_normal);
            helper.setImageResource(R.id.seat2, R.drawable.ic_seat_normal);
        } else {
            helper.getView(R.id.zhuo).setBackgroundColor(Color.parseColor("#f82e00"));
            helper.getView(R.id.zhuo).setVisibility(View.VISIBLE);
            helper.getView(R.id.zuo).setVisibility(View.VISIBLE);
            // 5: first seat selected, 7: second seat selected
            if (status == SeatGroup.CHECKLEFT){
                helper.setImageResource(R.id.seat1, R.drawable.ic_seat_selected);
                helper.setImageResource(R.id.seat2, R.drawable.ic_seat_normal);
            } else if (status == SeatGroup.CHECKRIGHT) {
                helper.setImageResource(R.id.seat1, R.drawable.ic_seat_normal);
                helper.setImageResource(R.id.seat2, R.drawable.ic_seat_selected);
            }
        }
    }
}
