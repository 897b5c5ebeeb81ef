/*
 * Each row shows an item's thumbnail, title and a star bar seeded from its rating. Star changes
 * are written back into the item as an int. After setScoreAlready(true), rows bound from then on
 * make their star bar indicator-only.
 */
package com.solsaza.minhang.adpter.mine;

import android.content.Context;
import android.widget.ImageView;

import base.com.jack.baselibrary.utils.GlideUtils;
import base.com.jack.baselibrary.widget.StarBarView;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.mine.ScoreDetail;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ScoreDetailAdatper extends CommonAdapter<ScoreDetail.ResultBean.ListBean>{
    /**
     * Read on each bind, so it should be set before the rows are bound or refreshed.
     */
    private boolean scoreAlready;

    public ScoreDetailAdatper(Context context, int layoutId, List<ScoreDetail.ResultBean.ListBean> datas) {
        super(context, layoutId, datas);
    }

    public void setScoreAlready(boolean scoreAlready) {
        this.scoreAlready = scoreAlready;
    }

    @Override
    protected void convert(ViewHolder holder, final ScoreDetail.ResultBean.ListBean listBean, int position) {
        StarBarView starBarView = holder.getView(R.id.starbar);
        starBarView.setStarRating(listBean.getPingfen());
        ImageView iv_icon = holder.getView(R.id.iv_score_pic);
        // R.mipmap.touxiang is passed as the error image for the thumbnail.
        GlideUtils.disPlayWithError(mContext,listBean.getThumb(),iv_icon,R.mipmap.touxiang);//加载icon


        holder.setText(R.id.tv_score_name,listBean.getTitle());

        if(scoreAlready){
            // This branch only sets indicator mode to true; nothing in this method sets it back to
            // false.
            starBarView.setIsIndicator(true);
        }

        starBarView.addStarChange(new StarBarView.StarChange() {
            @Override
            public void starNum(float num) {
                // The cast truncates the value; for example, 3.5 stars is stored as 3.
                listBean.setPingfen((int) num);
            }
        });

    }
}
