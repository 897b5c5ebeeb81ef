/*
 * Fills the activity's file-view field from the view with id mSuperFileView when constructed, and
 * sets it back to null on unbind.
 */
package com.solsaza.minhang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.minhang.widget.SuperFileView2;

public class ShowPdfActivity_ViewBinding implements Unbinder {
  private ShowPdfActivity target;

  @UiThread
  public ShowPdfActivity_ViewBinding(ShowPdfActivity target) {
    // Searches from the window's decor view, so the activity's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPdfActivity_ViewBinding(ShowPdfActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the view is absent or is not a SuperFileView2, with the
    // field name in the message.
    target.mMSuperFileView = Utils.findRequiredViewAsType(source, R.id.mSuperFileView, "field 'mMSuperFileView'", SuperFileView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a second unbind fail at the check above.
    this.target = null;

    target.mMSuperFileView = null;
  }
}
