/*
 * Binds each message entry to three text views: its title, its description and its inputtime.
 */
package com.solsaza.minhang.adpter.dujie;

import android.content.Context;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.duijie.Message;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MessageAdapter extends CommonAdapter<Message.ResultBean.ListBean> {

    public MessageAdapter(Context context, int layoutId, List<Message.ResultBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Message.ResultBean.ListBean listBean, int position) {
        holder.setText(R.id.tv_message_type, listBean.getTitle());
        holder.setText(R.id.tv_message_content, listBean.getDescription());
        // inputtime is shown as the raw string the bean holds, with no date formatting here.
        String inputtime = listBean.getInputtime();
        holder.setText(R.id.tv_message_time, inputtime);
    }
}
