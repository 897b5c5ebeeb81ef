/*
 * Binds SeatActivity's seven view fields to views found by ID in a source view, and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view. unbind
 * works once per binding: it drops the target, so a second call throws IllegalStateException.
 */
package com.solsaza.minhang.acitvity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class SeatActivity_ViewBinding implements Unbinder {
    private SeatActivity target;

    @UiThread
    public SeatActivity_ViewBinding(SeatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeatActivity_ViewBinding(SeatActivity target, View source) {
        this.target = target;

        // Each lookup needs the ID to exist in source with the given view type; the quoted field
        // name identifies the field when it does not.
        target.mTv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'mTv6'", TextView.class);
        target.mTvSeat = Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'mTvSeat'", TextView.class);
        target.mTvPai = Utils.findRequiredViewAsType(source, R.id.tv_pai, "field 'mTvPai'", TextView.class);
        target.mIvPai = Utils.findRequiredViewAsType(source, R.id.iv_pai, "field 'mIvPai'", ImageView.class);
        target.mRecyclerViewPaiWei = Utils.findRequiredViewAsType(source, R.id.recycler_paiwei, "field 'mRecyclerViewPaiWei'", RecyclerView.class);
        target.mRecyclerViewPutong = Utils.findRequiredViewAsType(source, R.id.recycler_putong, "field 'mRecyclerViewPutong'", RecyclerView.class);
        target.mRecyclerViewQita = Utils.findRequiredViewAsType(source, R.id.recycler_qita, "field 'mRecyclerViewQita'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any later unbind fail the check above.
        this.target = null;

        target.mTv6 = null;
        target.mTvSeat = null;
        target.mTvPai = null;
        target.mIvPai = null;
        target.mRecyclerViewPaiWei = null;
        target.mRecyclerViewPutong = null;
        target.mRecyclerViewQita = null;
    }
}
