/*
 * Same binding as NewsAdapter, but for NewsList.ResultBean items: title and input time go into the
 * row. If the layout has a tv_more view, it reports taps to the base adapter's click listener.
 */
package com.solsaza.minhang.adpter.main;

import android.content.Context;
import android.view.View;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.main.NewsList;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NewsListAdapter extends CommonAdapter<NewsList.ResultBean> {

    public NewsListAdapter(Context context, int layoutId, List<NewsList.ResultBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, NewsList.ResultBean news, final int position) {
        final View more = holder.getView(R.id.tv_more);
        holder.setText(R.id.tv_news_title, news.getTitle());
        holder.setText(R.id.tv_news_time, news.getInputtime());

        // Layouts without tv_more yield null here, and such rows are shown without a clickable
        // more view.
        if (more != null){
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(more,holder,position);
                }
            });
        }

    }
}
