/*
 * Prepares one row per Plans group, each holding an inner RecyclerView. It gives that inner list a
 * timeline item decoration, added only once per view, and a FullyLinearLayoutManager. It reads
 * nothing from the Plans value.
 */
package com.solsaza.minhang.adpter.main;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import base.com.jack.baselibrary.widget.FullyLinearLayoutManager;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.main.Plans;
import base.com.jack.baselibrary.widget.TimelineItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PlansAdapter extends CommonAdapter<Plans> {

    public PlansAdapter(Context context, int layoutId, List<Plans> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Plans plans, int position) {
        RecyclerView recyclerPlan = holder.getView(R.id.recycler_plan);
        // The color and the two dimension resources set the timeline's color, left offset and node
        // radius. A recycled row already has its timeline.
        if (recyclerPlan.getItemDecorationCount() == 0) {
            recyclerPlan.addItemDecoration(new TimelineItemDecoration(mContext, Color.parseColor("#6892c8"), R.dimen.offset_left, R.dimen.node_radius,false));
        }
        // A fresh layout manager is created on every bind, replacing the one set on the previous
        // bind of this view.
        recyclerPlan.setLayoutManager(new FullyLinearLayoutManager(mContext));
    }
}
