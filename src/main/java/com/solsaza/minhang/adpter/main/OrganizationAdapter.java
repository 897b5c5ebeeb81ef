/*
 * Shows each Organization as its name and an image whose picid is used directly as a local
 * drawable resource id.
 */
package com.solsaza.minhang.adpter.main;

import android.content.Context;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.main.Organization;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OrganizationAdapter extends CommonAdapter<Organization> {


    public OrganizationAdapter(Context context, int layoutId, List<Organization> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Organization organization, int position) {
        holder.setText(R.id.tv_orga_name,organization.getName());

        // picid must be a valid resource id in this app, since setImageResource resolves it as
        // one.
        holder.setImageResource(R.id.iv_orga_pic,organization.getPicid());
    }


}
