/*
 * Connects GuestInformationFragment's annotated fields to the views under a root view and later
 * releases them. The constructor fills all twelve fields, covering eight inputs and rows and four
 * label views, and unbind nulls the same twelve.
 */
package com.solsaza.minhang.fragment.entry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class GuestInformationFragment_ViewBinding implements Unbinder {
  private GuestInformationFragment target;

  @UiThread
  public GuestInformationFragment_ViewBinding(GuestInformationFragment target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is missing under source or
    // the view has another type. Because of this, every one of these twelve ids must exist in the
    // layout the fragment inflates, including the four labels that Chinese mode only hides.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtUnitChinese = Utils.findRequiredViewAsType(source, R.id.et_unit_chinese, "field 'mEtUnitChinese'", EditText.class);
    target.mEtUnitEnglish = Utils.findRequiredViewAsType(source, R.id.et_unit_english, "field 'mEtUnitEnglish'", EditText.class);
    target.mEtBusiness = Utils.findRequiredViewAsType(source, R.id.et_business, "field 'mEtBusiness'", EditText.class);
    target.mEtBusinessEnglish = Utils.findRequiredViewAsType(source, R.id.et_business_english, "field 'mEtBusinessEnglish'", EditText.class);
    target.mEtTelnum = Utils.findRequiredViewAsType(source, R.id.et_telnum, "field 'mEtTelnum'", EditText.class);
    target.mNameFisrtLayout = Utils.findRequiredViewAsType(source, R.id.ll_name_first, "field 'mNameFisrtLayout'", LinearLayout.class);
    target.mEtNameFirst = Utils.findRequiredViewAsType(source, R.id.et_name_first, "field 'mEtNameFirst'", EditText.class);
    target.mTvEnJobXing = Utils.findRequiredViewAsType(source, R.id.tv_en_job_xing, "field 'mTvEnJobXing'", TextView.class);
    target.mTvEnUnitXing = Utils.findRequiredViewAsType(source, R.id.tv_en_unit_xing, "field 'mTvEnUnitXing'", TextView.class);
    target.mTvJobXing = Utils.findRequiredViewAsType(source, R.id.tv_job_xing, "field 'mTvJobXing'", TextView.class);
    target.mTvUnitXing = Utils.findRequiredViewAsType(source, R.id.tv_unit_xing, "field 'mTvUnitXing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields are nulled, so a second call fails the null check
    // and throws instead of repeating the work. After unbind returns, the fragment's view fields
    // are null, so any later access to them would throw NullPointerException.
    GuestInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtUnitChinese = null;
    target.mEtUnitEnglish = null;
    target.mEtBusiness = null;
    target.mEtBusinessEnglish = null;
    target.mEtTelnum = null;
    target.mNameFisrtLayout = null;
    target.mEtNameFirst = null;
    target.mTvEnJobXing = null;
    target.mTvEnUnitXing = null;
    target.mTvJobXing = null;
    target.mTvUnitXing = null;
  }
}
