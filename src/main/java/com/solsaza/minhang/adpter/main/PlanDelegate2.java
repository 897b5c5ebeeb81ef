/*
 * Delegate for plans whose jiedian is "2", the counterpart of PlanDelegate1. It uses the
 * adapter_item_plan2 layout and shows only one text.
 */
package com.solsaza.minhang.adpter.main;

import android.content.Context;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.main.Plans;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class PlanDelegate2 implements ItemViewDelegate<Plans.ResultBean.Plan> {
    private Context mContext;

    public PlanDelegate2(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {

        return R.layout.adapter_item_plan2;
    }

    @Override
    public boolean isForViewType(Plans.ResultBean.Plan item, int position) {
        return item.getJiedian().equals("2");
    }

    @Override
    public void convert(ViewHolder holder, Plans.ResultBean.Plan plan, int position) {
        // The plan's title, not a time, goes into tv_plan_time.
        holder.setText(R.id.tv_plan_time,plan.getTitle());
    }
}
