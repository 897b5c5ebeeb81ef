/*
 * Finds recycler_score under a root view, which the one-argument constructor takes from the
 * window's decor view, stores it in GotoScoreActivity.mRecyclerScore, and clears it on unbind.
 */
package com.solsaza.minhang.acitvity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class GotoScoreActivity_ViewBinding implements Unbinder {
  private GotoScoreActivity target;

  @UiThread
  public GotoScoreActivity_ViewBinding(GotoScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GotoScoreActivity_ViewBinding(GotoScoreActivity target, View source) {
    this.target = target;

    // The lookup is required: a missing id or a view that is not a RecyclerView fails here, naming
    // the field.
    target.mRecyclerScore = Utils.findRequiredViewAsType(source, R.id.recycler_score, "field 'mRecyclerScore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GotoScoreActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerScore = null;
  }
}
