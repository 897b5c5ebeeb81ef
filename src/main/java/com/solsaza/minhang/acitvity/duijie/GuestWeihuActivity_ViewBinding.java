/*
 * Binds GuestWeihuActivity's four view fields to views found under a root view, and sends clicks
 * on the ensure button to onViewClicked through a DebouncingOnClickListener. The one-argument
 * constructor uses the window's decor view as the root. unbind clears the fields and the click
 * listener, and a second call throws IllegalStateException.
 */
package com.solsaza.minhang.acitvity.duijie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuestWeihuActivity_ViewBinding implements Unbinder {
  private GuestWeihuActivity target;

  private View ensureView;

  @UiThread
  public GuestWeihuActivity_ViewBinding(GuestWeihuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestWeihuActivity_ViewBinding(final GuestWeihuActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has the wrong type.
    target.mRecyclerWeihu = Utils.findRequiredViewAsType(source, R.id.recycler_weihu, "field 'mRecyclerWeihu'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ensure, "field 'mEnsure' and method 'onViewClicked'");
    target.mEnsure = Utils.castView(view, R.id.ensure, "field 'mEnsure'", Button.class);
    // The button is kept separately so that unbind can detach its listener after the target's
    // fields are nulled.
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvDinner = Utils.findRequiredViewAsType(source, R.id.tv_dinner, "field 'mTvDinner'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestWeihuActivity target = this.target;
    // The target is cleared on the first unbind, so this guard makes repeated unbinding an error
    // rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerWeihu = null;
    target.mSmartRefreshLayout = null;
    target.mEnsure = null;
    target.mTvDinner = null;

    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
