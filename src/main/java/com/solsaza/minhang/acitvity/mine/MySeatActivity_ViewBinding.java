/*
 * Binds the four view fields of MySeatActivity to their layout ids and clears them again on
 * unbind.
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

public class MySeatActivity_ViewBinding implements Unbinder {
  private MySeatActivity target;

  @UiThread
  public MySeatActivity_ViewBinding(MySeatActivity target) {
    // With no source view given, the lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySeatActivity_ViewBinding(MySeatActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is not found or the view has
    // another type.
    target.mTvSeat = Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'mTvSeat'", TextView.class);
    target.mTvPai = Utils.findRequiredViewAsType(source, R.id.tv_pai, "field 'mTvPai'", TextView.class);
    target.mIvPai = Utils.findRequiredViewAsType(source, R.id.iv_pai, "field 'mIvPai'", ImageView.class);
    target.mRecyclerSeat = Utils.findRequiredViewAsType(source, R.id.recycler_seat, "field 'mRecyclerSeat'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySeatActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them fails.
    target.mTvSeat = null;
    target.mTvPai = null;
    target.mIvPai = null;
    target.mRecyclerSeat = null;
  }
}
