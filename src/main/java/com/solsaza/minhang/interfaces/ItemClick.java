package com.solsaza.minhang.interfaces;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Tap on a view inside a list row; the view tells which part of the row was tapped.
 */
public interface ItemClick {
    void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
}
