/*
 * Finds PlanActivity's header, plan list, tabs, scroll view, position text, icon, and download and
 * share texts in a root view, and assigns each one to its activity field. The download and share
 * texts both call onViewClicked and pass themselves, so the handler picks the action from the
 * view's id. unbind nulls all eight fields and detaches both listeners. It throws if the binding
 * has already been cleared.
 */
package com.solsaza.minhang.acitvity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

/**
 * Binds PlanActivity's views and wires the download and share texts to onViewClicked.
 */
public class PlanActivity_ViewBinding implements Unbinder {
  private PlanActivity target;

  /**
   * These two views are kept only so unbind can remove their listeners.
   */
  private View downloadView;
  private View shareView;

  @UiThread
  public PlanActivity_ViewBinding(PlanActivity target) {
    // Searching from the decor view requires the layout to be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanActivity_ViewBinding(final PlanActivity target, View source) {
    this.target = target;

    View view;
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    target.mRecyclerPlan = Utils.findRequiredViewAsType(source, R.id.recycler_plan, "field 'mRecyclerPlan'", RecyclerView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    // A single lookup serves two purposes: the found view is cast for mDownload and also receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.download, "field 'mDownload' and method 'onViewClicked'");
    target.mDownload = Utils.castView(view, R.id.download, "field 'mDownload'", TextView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, which is how the handler tells download from share.
        target.onViewClicked(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    // This follows the same pattern as download. Both views share one handler, so a new clickable
    // view needs a distinct id for the handler to branch on.
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'onViewClicked'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", TextView.class);
    shareView = view;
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
    PlanActivity target = this.target;
    // Throws on a second call, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTop = null;
    target.mRecyclerPlan = null;
    target.mTablayout = null;
    target.mDownload = null;
    target.mScrollView = null;
    target.mTvPosition = null;
    target.mIvIcon = null;
    target.mShare = null;

    // Releasing the listeners drops the anonymous classes that reference the activity.
    downloadView.setOnClickListener(null);
    downloadView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
