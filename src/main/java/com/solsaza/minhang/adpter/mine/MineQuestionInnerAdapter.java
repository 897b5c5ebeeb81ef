/*
 * Inner list used by MineQuestionAdapter: each ListBean of the enclosing result becomes one row
 * showing its description and time as text.
 */
package com.solsaza.minhang.adpter.mine;

import android.content.Context;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.mine.MineQuestion;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MineQuestionInnerAdapter extends CommonAdapter<MineQuestion.ResultBean.ListBean>{
    public MineQuestionInnerAdapter(Context context, int layoutId, List<MineQuestion.ResultBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MineQuestion.ResultBean.ListBean listBean, int position) {
        holder.setText(R.id.tv_content,listBean.getDescription());
        holder.setText(R.id.tv_time,listBean.getTime());
    }
}
