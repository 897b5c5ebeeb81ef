/*
 * Binds RegisteredActivity's @BindView fields and @OnClick handler to the views under a root view,
 * following the ButterKnife binding pattern. The one-argument constructor uses the window's decor
 * view as that root. The two-argument constructor looks up each id, failing if a view is missing
 * or of the wrong type, and puts debouncing click listeners on the four clickable TextViews, each
 * forwarding to onViewClicked. unbind clears every bound field and listener and may run only once.
 */
package com.solsaza.minhang.acitvity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class RegisteredActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private RegisteredActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these four views.
   */
  private View tvYanzhengView;
  private View tvYanzheng1View;
  private View tvRegistView;
  private View tvToLoginView;

  @UiThread
  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    this.target = target;

    View view;
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.iv_user_image, "field 'mIvUserImage'", ImageView.class);
    target.mEtGuestName = Utils.findRequiredViewAsType(source, R.id.et_guest_name, "field 'mEtGuestName'", EditText.class);
    target.mEtUnitName = Utils.findRequiredViewAsType(source, R.id.et_unit_name, "field 'mEtUnitName'", EditText.class);
    target.mEtTelnum = Utils.findRequiredViewAsType(source, R.id.et_telnum, "field 'mEtTelnum'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtEnsurePassword = Utils.findRequiredViewAsType(source, R.id.et_ensure_password, "field 'mEtEnsurePassword'", EditText.class);
    target.mEtYanzhe = Utils.findRequiredViewAsType(source, R.id.et_yanzhe, "field 'mEtYanzhe'", EditText.class);
    // Uses findRequiredView plus castView rather than findRequiredViewAsType because the raw view
    // is also needed, to store it and to attach the listener. The description string names both
    // the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_yanzheng, "field 'mTvYanzheng' and method 'onViewClicked'");
    target.mTvYanzheng = Utils.castView(view, R.id.tv_yanzheng, "field 'mTvYanzheng'", TextView.class);
    tvYanzhengView = view;
    // The debouncing listener ignores rapid repeat clicks and forwards the rest to onViewClicked,
    // which switches on the view id. The same pattern repeats for the other three buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yanzheng1, "field 'mTvYanzheng1' and method 'onViewClicked'");
    target.mTvYanzheng1 = Utils.castView(view, R.id.tv_yanzheng1, "field 'mTvYanzheng1'", TextView.class);
    tvYanzheng1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtEmailYanzheng = Utils.findRequiredViewAsType(source, R.id.et_email_yanzhe, "field 'mEtEmailYanzheng'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'mTvRegist' and method 'onViewClicked'");
    target.mTvRegist = Utils.castView(view, R.id.tv_regist, "field 'mTvRegist'", TextView.class);
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_login, "field 'mTvToLogin' and method 'onViewClicked'");
    target.mTvToLogin = Utils.castView(view, R.id.tv_to_login, "field 'mTvToLogin'", TextView.class);
    tvToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.rl_regist_phone, "field 'mPhoneLayout'", RelativeLayout.class);
    target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.rl_regist_email, "field 'mEmailLayout'", RelativeLayout.class);
    target.mYanZhengLayout = Utils.findRequiredViewAsType(source, R.id.rl_yanzheng, "field 'mYanZhengLayout'", RelativeLayout.class);
    target.mEmailYanZhengLayout = Utils.findRequiredViewAsType(source, R.id.rl_email_yanzheng, "field 'mEmailYanZhengLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisteredActivity target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserImage = null;
    target.mEtGuestName = null;
    target.mEtUnitName = null;
    target.mEtTelnum = null;
    target.mEtEmail = null;
    target.mEtPassword = null;
    target.mEtEnsurePassword = null;
    target.mEtYanzhe = null;
    target.mTvYanzheng = null;
    target.mTvYanzheng1 = null;
    target.mEtEmailYanzheng = null;
    target.mTvRegist = null;
    target.mTvToLogin = null;
    target.mPhoneLayout = null;
    target.mEmailLayout = null;
    target.mYanZhengLayout = null;
    target.mEmailYanZhengLayout = null;

    // Removes each listener before dropping the reference, so these views no longer call back into
    // the Activity.
    tvYanzhengView.setOnClickListener(null);
    tvYanzhengView = null;
    tvYanzheng1View.setOnClickListener(null);
    tvYanzheng1View = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    tvToLoginView.setOnClickListener(null);
    tvToLoginView = null;
  }
}
