/*
 * Binds Plans.ResultBean.Plan rows only to toggle the bottom space view; no plan data is written
 * into the row.
 */
package com.solsaza.minhang.adpter.main;

import android.content.Context;
import android.view.View;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.main.Plans;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PlanAdapter extends CommonAdapter<Plans.ResultBean.Plan> {

    public PlanAdapter(Context context, int layoutId, List<Plans.ResultBean.Plan> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Plans.ResultBean.Plan plan, int position) {
        // 只在最后一项显示底部间隔
        final View space = holder.getView(R.id.space);
        if (position == mDatas.size() - 1) {
            space.setVisibility(View.VISIBLE);
        }else {
            space.setVisibility(View.GONE);
        }
    }
}
