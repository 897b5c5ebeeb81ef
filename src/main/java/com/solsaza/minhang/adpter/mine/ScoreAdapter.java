/*
 * Lists scoring items by title only, one text view per ScoreBean.Score, and sets no click
 * handling.
 */
package com.solsaza.minhang.adpter.mine;

import android.content.Context;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.mine.ScoreBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ScoreAdapter extends CommonAdapter<ScoreBean.Score>{
    public ScoreAdapter(Context context, int layoutId, List<ScoreBean.Score> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ScoreBean.Score score, int position) {
           holder.setText(R.id.tv_title,score.getTitle());
    }
}
