/*
 * Butter Knife binding for BaseInformationActivity. The constructor finds the WebView, the three
 * radio buttons and the group by id under a root view and assigns them to the activity's fields.
 * unbind nulls those five fields and may run only once.
 */
package com.solsaza.minhang.acitvity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class BaseInformationActivity_ViewBinding implements Unbinder {
  private BaseInformationActivity target;

  @UiThread
  public BaseInformationActivity_ViewBinding(BaseInformationActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseInformationActivity_ViewBinding(BaseInformationActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or the view is of another type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mRb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'mRb1'", RadioButton.class);
    target.mRb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'mRb2'", RadioButton.class);
    target.mRb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'mRb3'", RadioButton.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInformationActivity target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
    target.mRg = null;
  }
}
