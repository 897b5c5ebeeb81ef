/*
 * Connects FindPasswordActivity's fields to views in its layout. Clicks on the two
 * verification-code buttons and the find button all go to the single onViewClicked handler, which
 * must tell them apart by the view passed in. The three clickable views are kept in fields so
 * unbind can detach their listeners. unbind works only once; a second call throws
 * IllegalStateException.
 */
package com.solsaza.minhang.acitvity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  /**
   * Kept only so unbind can remove their click listeners; tv_find has no field in the activity, so
   * tvFindView is its only reference here.
   */
  private View tvYanzhengView;
  private View tvYanzheng1View;
  private View tvFindView;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtYanzhe = Utils.findRequiredViewAsType(source, R.id.et_yanzhe, "field 'mEtYanzhe'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtEnsurePassword = Utils.findRequiredViewAsType(source, R.id.et_ensure_password, "field 'mEtEnsurePassword'", EditText.class);
    target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'mPhoneLayout'", RelativeLayout.class);
    // findRequiredView fails with this text if the id is absent. castView then checks the type, so
    // changing tv_yanzheng in the layout to a non-TextView fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_yanzheng, "field 'mPhoneYanzheng' and method 'onViewClicked'");
    target.mPhoneYanzheng = Utils.castView(view, R.id.tv_yanzheng, "field 'mPhoneYanzheng'", TextView.class);
    tvYanzhengView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables clicking,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mYanZhengLayout = Utils.findRequiredViewAsType(source, R.id.rl_yanzheng, "field 'mYanZhengLayout'", RelativeLayout.class);
    target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'mEmailLayout'", RelativeLayout.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtEmailYanzhe = Utils.findRequiredViewAsType(source, R.id.et_email_yanzhe, "field 'mEtEmailYanzhe'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yanzheng1, "field 'mEmailyanzheng' and method 'onViewClicked'");
    target.mEmailyanzheng = Utils.castView(view, R.id.tv_yanzheng1, "field 'mEmailyanzheng'", TextView.class);
    tvYanzheng1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmailYanZhengLayout = Utils.findRequiredViewAsType(source, R.id.rl_email_yanzheng, "field 'mEmailYanZhengLayout'", RelativeLayout.class);
    // For tv_find only a click handler is bound; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_find, "method 'onViewClicked'");
    tvFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind hits the exception above rather than touching
    // nulled views.
    this.target = null;

    target.mEtPhone = null;
    target.mEtYanzhe = null;
    target.mEtPassword = null;
    target.mEtEnsurePassword = null;
    target.mPhoneLayout = null;
    target.mPhoneYanzheng = null;
    target.mYanZhengLayout = null;
    target.mEmailLayout = null;
    target.mEtEmail = null;
    target.mEtEmailYanzhe = null;
    target.mEmailyanzheng = null;
    target.mEmailYanZhengLayout = null;

    // Besides nulling the fields, the listeners are removed, so the views no longer hold the
    // activity through their anonymous listeners.
    tvYanzhengView.setOnClickListener(null);
    tvYanzhengView = null;
    tvYanzheng1View.setOnClickListener(null);
    tvYanzheng1View = null;
    tvFindView.setOnClickListener(null);
    tvFindView = null;
  }
}
