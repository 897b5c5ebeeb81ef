// Stand-in for com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper (base-rvadapter): the
// wrapped adapter's rows followed by the added footer views.
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Header views are missing from this stub: the library's class also has addHeaderView and puts
 * header rows ahead of the inner adapter's rows, while this one only appends footers after them.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mFootViews = new ArrayList<>();

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
        mInnerAdapter.registerAdapterDataObserver(new EmptyWrapper.ForwardingObserver(this));
    }

    public void addFootView(View view) {
        mFootViews.add(view);
    }

    private boolean isFooter(int position) {
        return position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return BASE_ITEM_TYPE_FOOTER + position - mInnerAdapter.getItemCount();
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int footer = viewType - BASE_ITEM_TYPE_FOOTER;
        if (footer >= 0 && footer < mFootViews.size()) {
            return ViewHolder.createViewHolder(parent.getContext(), mFootViews.get(footer));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isFooter(position)) {
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + mFootViews.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFooter(position) ? grid.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }
}
