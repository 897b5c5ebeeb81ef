/*
 * Delegate for plans whose jiedian is "1": it shows the title and the shijian1 time, plus the
 * yanjiang speaker line only when it has text. PlanDelegate2 takes jiedian "2"; a plan with any
 * other value matches neither.
 */
package com.solsaza.minhang.adpter.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.main.Plans;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class PlanDelegate1 implements ItemViewDelegate<Plans.ResultBean.Plan> {
    private Context mContext;

    public PlanDelegate1(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_item_plan1;
    }

    @Override
    public boolean isForViewType(Plans.ResultBean.Plan item, int position) {
        return item.getJiedian().equals("1");
    }

    @Override
    public void convert(ViewHolder holder, Plans.ResultBean.Plan plan, int position) {
        holder.setText(R.id.tv_title,plan.getTitle());
        holder.setText(R.id.tv_time,plan.getShijian1());

        // isEmpty is true for null or "", so a plan without a speaker hides the field. The else
        // branch makes the field visible again on recycled rows that had hidden it.
        if (TextUtils.isEmpty(plan.getYanjiang())) {
            holder.getView(R.id.tv_speaker).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.tv_speaker).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_speaker,plan.getYanjiang());
        }
    }
}
