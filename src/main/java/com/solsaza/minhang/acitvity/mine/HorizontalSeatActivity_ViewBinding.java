/*
 * Connects HorizontalSeatActivity's annotated fields to views found under a root view and sends
 * clicks on the refresh and moni views to onViewClicked. The constructor looks up each view and
 * keeps the two clickable ones for later detaching. unbind sets the fields to null, removes those
 * listeners and throws if called again.
 */
package com.solsaza.minhang.acitvity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class HorizontalSeatActivity_ViewBinding implements Unbinder {
  private HorizontalSeatActivity target;

  private View ivRefreshView;

  private View moniView;

  /**
   * Uses the window's decor view as the root, so the content view has to be set first.
   */
  @UiThread
  public HorizontalSeatActivity_ViewBinding(HorizontalSeatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HorizontalSeatActivity_ViewBinding(final HorizontalSeatActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if its id is missing from the layout or the view has
    // the wrong type.
    target.mTv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'mTv6'", TextView.class);
    target.mTvSeat = Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'mTvSeat'", TextView.class);
    target.mTvPai = Utils.findRequiredViewAsType(source, R.id.tv_pai, "field 'mTvPai'", TextView.class);
    target.mIvPai = Utils.findRequiredViewAsType(source, R.id.iv_pai, "field 'mIvPai'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh' and method 'onViewClicked'");
    target.mIvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
    ivRefreshView = view;
    // Clicks in quick succession are dropped by DebouncingOnClickListener before they reach
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerViewPaiWei = Utils.findRequiredViewAsType(source, R.id.recycler_paiwei, "field 'mRecyclerViewPaiWei'", RecyclerView.class);
    target.mRecyclerViewPutong = Utils.findRequiredViewAsType(source, R.id.recycler_putong, "field 'mRecyclerViewPutong'", RecyclerView.class);
    target.mRecyclerViewQita = Utils.findRequiredViewAsType(source, R.id.recycler_qita, "field 'mRecyclerViewQita'", RecyclerView.class);
    // Here scrollView is cast to a plain ScrollView, unlike the MyHorizontalScollView expected for
    // HorizontalSeatActivity1, so this activity's layout must use a ScrollView for that id.
    target.mScollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScollView'", ScrollView.class);
    // No field is bound for moni, and its view is kept only so that its listener can be removed.
    view = Utils.findRequiredView(source, R.id.moni, "method 'onViewClicked'");
    moniView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalSeatActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv6 = null;
    target.mTvSeat = null;
    target.mTvPai = null;
    target.mIvPai = null;
    target.mIvRefresh = null;
    target.mRecyclerViewPaiWei = null;
    target.mRecyclerViewPutong = null;
    target.mRecyclerViewQita = null;
    target.mScollView = null;

    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    moniView.setOnClickListener(null);
    moniView = null;
  }
}
