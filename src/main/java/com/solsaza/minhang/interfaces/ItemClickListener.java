package com.solsaza.minhang.interfaces;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Tap on one row of a list, handed on with the row's item.
 */
public interface ItemClickListener<T> {

    void onItemClick(View view, RecyclerView.ViewHolder holder, T item, int position);
}
