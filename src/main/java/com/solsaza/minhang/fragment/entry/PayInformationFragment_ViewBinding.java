/*
 * Connects PayInformationFragment's tvPayMethod field to the tv_paymethod view found in the given
 * source view, and clears that field again on unbind.
 */
package com.solsaza.minhang.fragment.entry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class PayInformationFragment_ViewBinding implements Unbinder {
  private PayInformationFragment target;

  @UiThread
  public PayInformationFragment_ViewBinding(PayInformationFragment target, View source) {
    this.target = target;

    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_paymethod, "field 'tvPayMethod'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayInformationFragment target = this.target;
    // The first unbind nulls target, so a second call fails here and bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayMethod = null;
  }
}
