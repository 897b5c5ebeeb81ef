/*
 * Binds HomeBean.ResultBean.NewsBean items to rows showing the title and input time. When the row
 * layout has a tv_more view, taps on it are forwarded with the holder and bound position to the
 * base adapter's click listener.
 */
package com.solsaza.minhang.adpter.main;

import android.content.Context;
import android.view.View;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.main.HomeBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NewsAdapter extends CommonAdapter<HomeBean.ResultBean.NewsBean> {


    public NewsAdapter(Context context, int layoutId, List<HomeBean.ResultBean.NewsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HomeBean.ResultBean.NewsBean news, final int position) {
        final View more = holder.getView(R.id.tv_more);
        holder.setText(R.id.tv_news_title, news.getTitle());
        holder.setText(R.id.tv_news_time, news.getInputtime());

        // The null check lets this adapter work with row layouts that have no tv_more view; those
        // rows get no click handling.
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
