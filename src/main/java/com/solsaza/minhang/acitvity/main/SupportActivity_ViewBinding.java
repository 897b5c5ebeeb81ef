/*
 * Finds the four views SupportActivity marks with @BindView under a root view, assigns them to its
 * fields, and clears those fields again on unbind.
 */
package com.solsaza.minhang.acitvity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hymane.expandtextview.ExpandTextView;
import com.solsaza.minhang.R;

public class SupportActivity_ViewBinding implements Unbinder {
  private SupportActivity target;

  @UiThread
  public SupportActivity_ViewBinding(SupportActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportActivity_ViewBinding(SupportActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, naming the field
    // in the message.
    target.mRecyclerJoin = Utils.findRequiredViewAsType(source, R.id.recycler_join, "field 'mRecyclerJoin'", RecyclerView.class);
    target.mRecyclerSupport = Utils.findRequiredViewAsType(source, R.id.recycler_support, "field 'mRecyclerSupport'", RecyclerView.class);
    target.mRecyclerMediaSupport = Utils.findRequiredViewAsType(source, R.id.recycler_media_support, "field 'mRecyclerMediaSupport'", RecyclerView.class);
    target.mExpandTextView = Utils.findRequiredViewAsType(source, R.id.expandTextView, "field 'mExpandTextView'", ExpandTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportActivity target = this.target;
    // Unbinding works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerJoin = null;
    target.mRecyclerSupport = null;
    target.mRecyclerMediaSupport = null;
    target.mExpandTextView = null;
  }
}
