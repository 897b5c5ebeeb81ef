/*
 * Shows each Downloads.Download as a row with its titleX text. Taps on the download icon are
 * handed to the base adapter's click listener, together with the icon view, the holder and the
 * position bound at that time.
 */
package com.solsaza.minhang.adpter.main;

import android.content.Context;
import android.view.View;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.main.Downloads;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 下载列表适配器
 */
public class DownloadsAdapter extends CommonAdapter<Downloads.Download>{


    public DownloadsAdapter(Context context, int layoutId, List<Downloads.Download> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Downloads.Download download, final int position) {
        holder.setText(R.id.tv_download_title,download.getTitleX());
       final View ivDown = holder.getView(R.id.iv_download);
        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expects the adapter's click listener to be set before any row is tapped.
                mOnItemClickListener.onItemClick(ivDown,holder,position);
            }
        });
    }
}
