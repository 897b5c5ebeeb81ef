/*
 * Connects FapiaoInformationFragment's annotated fields to the views under a root view and later
 * releases them. The constructor fills all six fields and unbind nulls the same six.
 */
package com.solsaza.minhang.fragment.entry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class FapiaoInformationFragment_ViewBinding implements Unbinder {
  private FapiaoInformationFragment target;

  @UiThread
  public FapiaoInformationFragment_ViewBinding(FapiaoInformationFragment target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is missing under source or
    // the view has another type.
    target.mEtUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'mEtUnit'", EditText.class);
    target.mEtShibiehao = Utils.findRequiredViewAsType(source, R.id.et_shibiehao, "field 'mEtShibiehao'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtZhanghao = Utils.findRequiredViewAsType(source, R.id.et_zhanghao, "field 'mEtZhanghao'", EditText.class);
    target.mEtYouAddress = Utils.findRequiredViewAsType(source, R.id.et_youAddress, "field 'mEtYouAddress'", EditText.class);
    target.mShibiehaoLayout = Utils.findRequiredViewAsType(source, R.id.ll_shibiehao, "field 'mShibiehaoLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields are nulled, so a second call fails the null check
    // and throws.
    FapiaoInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUnit = null;
    target.mEtShibiehao = null;
    target.mEtAddress = null;
    target.mEtZhanghao = null;
    target.mEtYouAddress = null;
    target.mShibiehaoLayout = null;
  }
}
