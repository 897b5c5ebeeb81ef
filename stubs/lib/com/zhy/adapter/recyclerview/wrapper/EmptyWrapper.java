// Stand-in for com.zhy.adapter.recyclerview.wrapper.EmptyWrapper (base-rvadapter): shows one row
// made from the empty layout while the wrapped adapter has no items, else the wrapped rows.
package com.zhy.adapter.recyclerview.wrapper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

public class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;

    private final RecyclerView.Adapter mInnerAdapter;
    private int mEmptyLayoutId;

    public EmptyWrapper(RecyclerView.Adapter adapter) {
        // The library's wrapper registers no observer on the inner adapter, so there the wrapper
        // itself must be notified; here every inner change, even a range change, becomes a
        // notifyDataSetChanged on the wrapper.
        mInnerAdapter = adapter;
        // changes announced on the wrapped adapter show through this one too
        mInnerAdapter.registerAdapterDataObserver(new ForwardingObserver(this));
    }

    public void setEmptyView(int layoutId) {
        mEmptyLayoutId = layoutId;
    }

    private boolean isEmpty() {
        return mEmptyLayoutId != 0 && mInnerAdapter.getItemCount() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty() ? ITEM_TYPE_EMPTY : mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_EMPTY) {
            return ViewHolder.createViewHolder(parent.getContext(), parent, mEmptyLayoutId);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isEmpty()) {
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return isEmpty() ? 1 : mInnerAdapter.getItemCount();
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
                    return isEmpty() ? grid.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }

    /** Passes every change of a wrapped adapter on as a full refresh of the wrapper. */
    static class ForwardingObserver extends RecyclerView.AdapterDataObserver {
        private final RecyclerView.Adapter mOuter;

        ForwardingObserver(RecyclerView.Adapter outer) {
            mOuter = outer;
        }

        @Override
        public void onChanged() {
            mOuter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mOuter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mOuter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mOuter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mOuter.notifyDataSetChanged();
        }
    }
}
