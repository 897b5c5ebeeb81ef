/*
 * Binds MyAdviceActivity's advice text field and sends clicks on its button to onViewClicked,
 * which takes no argument. unbind nulls the field, removes the button's listener, and throws if it
 * is called twice.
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

public class MyAdviceActivity_ViewBinding implements Unbinder {
  private MyAdviceActivity target;

  /**
   * Held only so unbind can remove the listener, because the button has no field in the activity.
   */
  private View btnView;

  @UiThread
  public MyAdviceActivity_ViewBinding(MyAdviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAdviceActivity_ViewBinding(final MyAdviceActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if et_advice is missing or is not an EditText.
    target.mEtAdvice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'mEtAdvice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler gets no view argument and has to read mEtAdvice itself.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAdviceActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAdvice = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
