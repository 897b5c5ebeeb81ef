/*
 * Renders a two-level list. Each outer row shows a result's title and hosts its own nested
 * RecyclerView, which gets a fresh MineQuestionInnerAdapter over that result's list of entries.
 */
package com.solsaza.minhang.adpter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import base.com.jack.baselibrary.widget.FullyLinearLayoutManager;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.mine.MineQuestion;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MineQuestionAdapter extends CommonAdapter<MineQuestion.ResultBean>{
    public MineQuestionAdapter(Context context, int layoutId, List<MineQuestion.ResultBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MineQuestion.ResultBean resultBean, int position) {
           holder.setText(R.id.tv_title,resultBean.getTitle());
          RecyclerView  recyclerQuestionInner = holder.getView(R.id.recycler_question_inner);
           // A new layout manager and a new inner adapter are created on every bind. A recycled
           // outer row therefore shows only the current result's entries, at the cost of
           // rebuilding the inner list each time.
           recyclerQuestionInner.setLayoutManager(new FullyLinearLayoutManager(mContext));
        MineQuestionInnerAdapter mineQuestionInnerAdapter = new MineQuestionInnerAdapter(mContext,R.layout.adapter_item_question_mine_inner,resultBean.getList());
           recyclerQuestionInner.setAdapter(mineQuestionInnerAdapter);
    }
}
