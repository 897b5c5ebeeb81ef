/*
 * Connects TransFragment's list field to its view in the inflated layout and releases it again.
 * The constructor fills the field, and unbind empties it and marks the binding as used.
 */
package com.solsaza.minhang.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

/**
 * Binds TransFragment's list; unbind clears it once.
 */
public class TransFragment_ViewBinding implements Unbinder {
  private TransFragment target;

  @UiThread
  public TransFragment_ViewBinding(TransFragment target, View source) {
    this.target = target;

    // Butter Knife throws if the layout has no recycler_trans or if that view is not a
    // RecyclerView, so a layout change fails at binding time rather than later.
    target.mRecyclerTrans = Utils.findRequiredViewAsType(source, R.id.recycler_trans, "field 'mRecyclerTrans'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransFragment target = this.target;
    // A second unbind is rejected, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerTrans = null;
  }
}
