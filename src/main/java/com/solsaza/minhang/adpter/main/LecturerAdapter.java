/*
 * Binds Lecturers.Lecturer rows showing a round photo, name, zhicheng, zhiwei and an introduction
 * block that folds open and shut. Each lecturer bean carries an open flag. Binding shows or hides
 * ll_layout and picks the up or down arrow from that flag. Tapping the arrow flips the flag and
 * updates the same row at once, without asking the adapter to rebind.
 */
package com.solsaza.minhang.adpter.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import base.com.jack.baselibrary.utils.GlideUtils;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.main.Lecturers;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 该页面的列表适配器
 */
public class LecturerAdapter extends CommonAdapter<Lecturers.Lecturer> {


    public LecturerAdapter(Context context, int layoutId, List<Lecturers.Lecturer> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final Lecturers.Lecturer lecturer, final int position) {

        final View ivActive = holder.getView(R.id.iv_active);
        ImageView imageView = holder.getView(R.id.iv_lecturer_pic);
        GlideUtils.disPlayRoundWithError(mContext, lecturer.getThumb(), imageView, R.mipmap.touxiang);

        holder.setText(R.id.tv_lecturer_name, lecturer.getTitle());
        holder.setText(R.id.tv_lecturer_department, lecturer.getZhicheng());
        holder.setText(R.id.tv_category_place, lecturer.getZhiwei());
        holder.setText(R.id.tv_guest_introduce, lecturer.getJieshao());

        // The expanded state is kept on the bean, not the view, so a recycled row shows the state
        // (detail and arrow) of the lecturer now bound to it.
        if (lecturer.isOpen()) {
            holder.getView(R.id.ll_layout).setVisibility(View.VISIBLE);
            holder.setImageResource(R.id.iv_active,R.mipmap.up);
        } else {
            holder.getView(R.id.ll_layout).setVisibility(View.GONE);
            holder.setImageResource(R.id.iv_active,R.mipmap.down);
        }

        ivActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap toggles: a closed lecturer opens with the up arrow and visible detail,
                // and an open one closes with the down arrow and hidden detail. Writing the flag
                // back to the bean keeps the choice when the row scrolls away and is bound again.
                if (!lecturer.isOpen()) {
                    lecturer.setOpen(true);
                    holder.setImageResource(R.id.iv_active,R.mipmap.up);
                    holder.getView(R.id.ll_layout).setVisibility(View.VISIBLE);
                }else {
                    lecturer.setOpen(false);
                    holder.setImageResource(R.id.iv_active,R.mipmap.down);
                    holder.getView(R.id.ll_layout).setVisibility(View.GONE);
                }
            }
        });
    }
}
