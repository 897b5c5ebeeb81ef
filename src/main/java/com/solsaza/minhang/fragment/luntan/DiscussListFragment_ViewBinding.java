/*
 * Connects DiscussListFragment's RecyclerView and title fields to the recycler_discuss and
 * tv_luntan_title views in the given source view. On unbind it nulls both fields so the fragment
 * stops referencing them.
 */
package com.solsaza.minhang.fragment.luntan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class DiscussListFragment_ViewBinding implements Unbinder {
  private DiscussListFragment target;

  @UiThread
  public DiscussListFragment_ViewBinding(DiscussListFragment target, View source) {
    this.target = target;

    target.mRecyclerDiscuss = Utils.findRequiredViewAsType(source, R.id.recycler_discuss, "field 'mRecyclerDiscuss'", RecyclerView.class);
    target.mTvLuntanTitle = Utils.findRequiredViewAsType(source, R.id.tv_luntan_title, "field 'mTvLuntanTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussListFragment target = this.target;
    // The first unbind nulls target, so a repeated call throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerDiscuss = null;
    target.mTvLuntanTitle = null;
  }
}
