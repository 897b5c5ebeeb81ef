/*
 * Binds recycler_download to the fragment's list field, and unbind() clears it once.
 */
package com.solsaza.minhang.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class DownloadsFragment_ViewBinding implements Unbinder {
  private DownloadsFragment target;

  @UiThread
  public DownloadsFragment_ViewBinding(DownloadsFragment target, View source) {
    this.target = target;

    // Throws if the layout has no RecyclerView with this id.
    target.mRecyclerDownload = Utils.findRequiredViewAsType(source, R.id.recycler_download, "field 'mRecyclerDownload'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadsFragment target = this.target;
    // Calling unbind() a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerDownload = null;
  }
}
