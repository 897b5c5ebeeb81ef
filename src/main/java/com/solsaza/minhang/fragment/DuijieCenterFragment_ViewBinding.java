/*
 * Binds the fragment's views from its root view, wires their click handling, and undoes both on
 * unbind. The constructor looks up each required id and casts it to the expected widget type; a
 * missing view or a wrong type fails with the quoted field description. The two row views get
 * debounced listeners that forward to onViewClicked. unbind nulls every bound field and removes
 * those listeners, and it can succeed only once.
 */
package com.solsaza.minhang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class DuijieCenterFragment_ViewBinding implements Unbinder {
  private DuijieCenterFragment target;

  /**
   * Kept so unbind can detach the listener from the exact view it was attached to.
   */
  private View rlGuestView;

  private View rlShareInformationView;

  @UiThread
  public DuijieCenterFragment_ViewBinding(final DuijieCenterFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up untyped first, so the same reference can serve both the typed field
    // and the listener below.
    view = Utils.findRequiredView(source, R.id.rl_guest, "field 'mRlGuest' and method 'onViewClicked'");
    target.mRlGuest = Utils.castView(view, R.id.rl_guest, "field 'mRlGuest'", RelativeLayout.class);
    rlGuestView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_information, "field 'mRlShareInformation' and method 'onViewClicked'");
    target.mRlShareInformation = Utils.castView(view, R.id.rl_share_information, "field 'mRlShareInformation'", RelativeLayout.class);
    rlShareInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The radio groups and buttons get no listeners here; the fragment adds its own in
    // setListener.
    target.mRg1 = Utils.findRequiredViewAsType(source, R.id.rg_1, "field 'mRg1'", RadioGroup.class);
    target.mRg2 = Utils.findRequiredViewAsType(source, R.id.rg_2, "field 'mRg2'", RadioGroup.class);
    target.mRg11 = Utils.findRequiredViewAsType(source, R.id.rg_1_1, "field 'mRg11'", RadioButton.class);
    target.mRg12 = Utils.findRequiredViewAsType(source, R.id.rg_1_2, "field 'mRg12'", RadioButton.class);
    target.mRg21 = Utils.findRequiredViewAsType(source, R.id.rg_2_1, "field 'mRg21'", RadioButton.class);
    target.mRg22 = Utils.findRequiredViewAsType(source, R.id.rg_2_2, "field 'mRg22'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DuijieCenterFragment target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlGuest = null;
    target.mRlShareInformation = null;
    target.mRg1 = null;
    target.mRg2 = null;
    target.mRg11 = null;
    target.mRg12 = null;
    target.mRg21 = null;
    target.mRg22 = null;

    // The anonymous listeners capture target, so removing them stops the row views from holding on
    // to the fragment.
    rlGuestView.setOnClickListener(null);
    rlGuestView = null;
    rlShareInformationView.setOnClickListener(null);
    rlShareInformationView = null;
  }
}
