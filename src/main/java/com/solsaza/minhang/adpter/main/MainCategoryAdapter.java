/*
 * Fills each recycler row with one Category by putting its icon into iv_category and its name into
 * tv_category. The layout passed as layoutId must contain both ids.
 */
package com.solsaza.minhang.adpter.main;

import android.content.Context;

import com.solsaza.minhang.R;
import com.solsaza.minhang.bean.main.Category;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 首页分类菜单的适配器
 */
public class MainCategoryAdapter extends CommonAdapter<Category> {

    public MainCategoryAdapter(Context context, int layoutId, List<Category> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Category category, int position) {
        // getIcon is passed to setImageResource, so it must be a packaged drawable resource id and
        // not a URL.
        holder.setImageResource(R.id.iv_category, category.getIcon());
        holder.setText(R.id.tv_category, category.getName());
    }
}
