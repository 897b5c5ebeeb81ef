/*
 * Shows each PDF entry of a Message result as a thumbnail and a title.
 */
package com.solsaza.minhang.adpter.dujie;

import android.content.Context;
import android.widget.ImageView;

import base.com.jack.baselibrary.utils.GlideUtils;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.duijie.Message;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ZiliaoAdapter extends CommonAdapter<Message.ResultBean.PdfBean> {

    public ZiliaoAdapter(Context context, int layoutId, List<Message.ResultBean.PdfBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Message.ResultBean.PdfBean pdfBean, int position) {
        ImageView iv = holder.getView(R.id.iv_ziliao);
        // Loads the thumb value into iv_ziliao through GlideUtils.disPlayWithError, which is also
        // given the gxicon1 resource for this call.
        GlideUtils.disPlayWithError(mContext, pdfBean.getThumb(), iv, R.mipmap.gxicon1);
        holder.setText(R.id.tv_ziliao, pdfBean.getTitle());
    }
}
