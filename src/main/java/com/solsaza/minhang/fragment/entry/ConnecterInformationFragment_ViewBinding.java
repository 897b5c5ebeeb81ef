/*
 * Connects ConnecterInformationFragment's annotated fields to the views under a root view and
 * later releases them. The constructor fills all six fields and unbind nulls the same six.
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

public class ConnecterInformationFragment_ViewBinding implements Unbinder {
  private ConnecterInformationFragment target;

  @UiThread
  public ConnecterInformationFragment_ViewBinding(ConnecterInformationFragment target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is missing under source or
    // the view has another type.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtUnitChinese = Utils.findRequiredViewAsType(source, R.id.et_unit_chinese, "field 'mEtUnitChinese'", EditText.class);
    target.mEtBusiness = Utils.findRequiredViewAsType(source, R.id.et_business, "field 'mEtBusiness'", EditText.class);
    target.mEtTelnum = Utils.findRequiredViewAsType(source, R.id.et_telnum, "field 'mEtTelnum'", EditText.class);
    target.mNameFisrtLayout = Utils.findRequiredViewAsType(source, R.id.ll_name_first, "field 'mNameFisrtLayout'", LinearLayout.class);
    target.mEtNameFirst = Utils.findRequiredViewAsType(source, R.id.et_name_first, "field 'mEtNameFirst'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields are nulled, so a second call fails the null check
    // and throws.
    ConnecterInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtUnitChinese = null;
    target.mEtBusiness = null;
    target.mEtTelnum = null;
    target.mNameFisrtLayout = null;
    target.mEtNameFirst = null;
  }
}
