package com.solsaza.minhang.adpter.mine;

import android.content.Context;
import android.view.View;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.mine.MySeat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Draws one horizontal run of seats. Only the first cell shows its R.id.tv view, and each seat's
 * image switches between two mipmap icons according to its check flag.
 */
public class MySeatAdapterInner extends CommonAdapter<MySeat.ResultBean.TotalBean.SeatBean>{
    public MySeatAdapterInner(Context context, int layoutId, List<MySeat.ResultBean.TotalBean.SeatBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MySeat.ResultBean.TotalBean.SeatBean seatBean, int position) {
           // Both branches are needed because holders are recycled. Position 0 shows tv, and every
           // other position hides it with GONE so that it takes no space.
           if(position == 0){
               holder.getView(R.id.tv).setVisibility(View.VISIBLE);
           }else {
               holder.getView(R.id.tv).setVisibility(View.GONE);
           }

           // isCheck true selects R.mipmap.whweixuanzhong, and false selects R.mipmap.whxuanze.
           if(seatBean.isCheck()){
               holder.setImageResource(R.id.iv,R.mipmap.whweixuanzhong);
           }else {
               holder.setImageResource(R.id.iv,R.mipmap.whxuanze);

           }
    }
}
