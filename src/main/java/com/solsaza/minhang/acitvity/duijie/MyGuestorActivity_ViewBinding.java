/*
 * Binds MyGuestorActivity's recycler field to a view found under a root view; the one-argument
 * constructor uses the window's decor view as that root. unbind nulls the field, and a second call
 * throws IllegalStateException.
 */
package com.solsaza.minhang.acitvity.duijie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class MyGuestorActivity_ViewBinding implements Unbinder {
  private MyGuestorActivity target;

  @UiThread
  public MyGuestorActivity_ViewBinding(MyGuestorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGuestorActivity_ViewBinding(MyGuestorActivity target, View source) {
    this.target = target;

    // Fails with the quoted field description when the id is missing or is not a RecyclerView.
    target.mRecyclerGuestor = Utils.findRequiredViewAsType(source, R.id.recycler_guestor, "field 'mRecyclerGuestor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGuestorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerGuestor = null;
  }
}
