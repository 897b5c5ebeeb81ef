/*
 * Binds the speakers RecyclerView into LecturerFragment and clears it on unbind, which throws if
 * called a second time.
 */
package com.solsaza.minhang.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class LecturerFragment_ViewBinding implements Unbinder {
  private LecturerFragment target;

  @UiThread
  public LecturerFragment_ViewBinding(LecturerFragment target, View source) {
    this.target = target;

    // Throws if recycler_lecturer is missing from the layout or is not a RecyclerView.
    target.mRecyclerLecturer = Utils.findRequiredViewAsType(source, R.id.recycler_lecturer, "field 'mRecyclerLecturer'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field keeps the fragment from holding the view after it is gone.
    target.mRecyclerLecturer = null;
  }
}
