/*
 * Finds ModifyPasswordActivity's current, new and confirm password fields in a root view and
 * assigns them to the activity. A click on the button calls onViewClicked with no argument. unbind
 * nulls the three fields, detaches the button's listener, and throws if the binding has already
 * been cleared.
 */
package com.solsaza.minhang.acitvity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * The button has no activity field, so this reference exists only for unbind.
   */
  private View btnView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw with the quoted description if an id is missing or the view is not an
    // EditText.
    target.mEtNowPassword = Utils.findRequiredViewAsType(source, R.id.et_now_password, "field 'mEtNowPassword'", EditText.class);
    target.mEtModifyPassword = Utils.findRequiredViewAsType(source, R.id.et_modify_password, "field 'mEtModifyPassword'", EditText.class);
    target.mEtEnsurePassword = Utils.findRequiredViewAsType(source, R.id.et_ensure_password, "field 'mEtEnsurePassword'", EditText.class);
    // Only the listener is bound here and no field, so the handler reads the three text fields
    // itself.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    // Debouncing ignores extra taps until the current click is handled, so one burst of taps calls
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNowPassword = null;
    target.mEtModifyPassword = null;
    target.mEtEnsurePassword = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
