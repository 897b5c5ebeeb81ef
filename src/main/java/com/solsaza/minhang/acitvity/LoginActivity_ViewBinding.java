/*
 * Binds LoginActivity's fields to its layout. Five views (et_user_tel, the forget link, the login
 * button, the regist link and switchType) are wired to one onViewClicked handler, which must tell
 * them apart by the view passed in. The password and email fields, the image, the two layout rows
 * and the root view are only looked up. unbind nulls every field and then detaches the five
 * listeners; it throws if the bindings are already cleared.
 */
package com.solsaza.minhang.acitvity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.keyboard.SecurityEditText;
import com.solsaza.minhang.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * One field per clickable view, held only so unbind can remove its listener.
   */
  private View etUserTelView;
  private View forgetView;
  private View loginView;
  private View registView;
  private View switchTypeView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'mIvUserImage'", ImageView.class);
    // The phone input itself also gets a click listener, so a tap on it reaches onViewClicked like
    // the buttons do.
    view = Utils.findRequiredView(source, R.id.et_user_tel, "field 'mEtUserTel' and method 'onViewClicked'");
    target.mEtUserTel = Utils.castView(view, R.id.et_user_tel, "field 'mEtUserTel'", SecurityEditText.class);
    etUserTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password field is a SecurityEditText that is only looked up, with no click handler.
    target.mEtUserPas = Utils.findRequiredViewAsType(source, R.id.et_user_pas, "field 'mEtUserPas'", SecurityEditText.class);
    view = Utils.findRequiredView(source, R.id.forget, "field 'mForget' and method 'onViewClicked'");
    target.mForget = Utils.castView(view, R.id.forget, "field 'mForget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist, "field 'mRegist' and method 'onViewClicked'");
    target.mRegist = Utils.castView(view, R.id.regist, "field 'mRegist'", TextView.class);
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mEmailLayout maps to rl_layout and mPhoneLayout to rl_layout1; swapping these ids would swap
    // the two rows in the activity.
    target.mEtUserEmail = Utils.findRequiredViewAsType(source, R.id.et_user_email, "field 'mEtUserEmail'", SecurityEditText.class);
    target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mEmailLayout'", RelativeLayout.class);
    target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout1, "field 'mPhoneLayout'", RelativeLayout.class);
    // The field is assigned directly, so its name here, mSwithcType, must match the activity's
    // field exactly as spelled.
    view = Utils.findRequiredView(source, R.id.switchType, "field 'mSwithcType' and method 'onViewClicked'");
    target.mSwithcType = Utils.castView(view, R.id.switchType, "field 'mSwithcType'", TextView.class);
    switchTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rootView is required too, so a layout without R.id.rootView fails binding here.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws above instead of failing on the already-nulled
    // listener views.
    this.target = null;

    target.mIvUserImage = null;
    target.mEtUserTel = null;
    target.mEtUserPas = null;
    target.mForget = null;
    target.mLogin = null;
    target.mRegist = null;
    target.mEtUserEmail = null;
    target.mEmailLayout = null;
    target.mPhoneLayout = null;
    target.mSwithcType = null;
    target.rootView = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous classes.
    etUserTelView.setOnClickListener(null);
    etUserTelView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registView.setOnClickListener(null);
    registView = null;
    switchTypeView.setOnClickListener(null);
    switchTypeView = null;
  }
}
