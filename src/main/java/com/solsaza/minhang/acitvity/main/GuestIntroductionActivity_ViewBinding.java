/*
 * Binds GuestIntroductionActivity's two radio buttons and its radio group to views found by id,
 * using the window decor view when no source is given, and nulls them in unbind. Each lookup
 * throws if the view is missing or has the wrong type. A second unbind throws
 * IllegalStateException.
 */
package com.solsaza.minhang.acitvity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class GuestIntroductionActivity_ViewBinding implements Unbinder {
  private GuestIntroductionActivity target;

  @UiThread
  public GuestIntroductionActivity_ViewBinding(GuestIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestIntroductionActivity_ViewBinding(GuestIntroductionActivity target, View source) {
    this.target = target;

    target.mRb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'mRb1'", RadioButton.class);
    target.mRb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'mRb2'", RadioButton.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestIntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRb1 = null;
    target.mRb2 = null;
    target.mRg = null;
  }
}
