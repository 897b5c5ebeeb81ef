/*
 * Finds GuestDetailActivity's guest-info views inside a root view, stores each in the matching
 * activity field, and sends clicks on the refresh text to onViewClick. The constructor does all
 * the binding in one pass. unbind reverses it by nulling every field set here and removing the
 * click listener, and it may run only once per binding.
 */
package com.solsaza.minhang.acitvity.duijie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class GuestDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private GuestDetailActivity target;

  /**
   * Kept only so unbind can detach the listener set here, since the refresh text has no field in
   * the activity.
   */
  private View refreshView;

  @UiThread
  public GuestDetailActivity_ViewBinding(GuestDetailActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestDetailActivity_ViewBinding(final GuestDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is absent or the view has another
    // type, so a layout change must keep these ids and types.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mRlInfor = Utils.findRequiredViewAsType(source, R.id.rl_infor, "field 'mRlInfor'", RelativeLayout.class);
    target.mTvPai = Utils.findRequiredViewAsType(source, R.id.tv_pai, "field 'mTvPai'", TextView.class);
    target.mTvSeat = Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'mTvSeat'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mIvPai = Utils.findRequiredViewAsType(source, R.id.iv_pai, "field 'mIvPai'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClick'");
    refreshView = view;
    // The debouncing listener ignores further clicks until the current one is handled, so rapid
    // taps trigger one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestDetailActivity target = this.target;
    // The target is cleared before anything else, so a repeated call fails here instead of nulling
    // the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvName = null;
    target.mTvJob = null;
    target.mTvTel = null;
    target.mTvEmail = null;
    target.mLine = null;
    target.mRlInfor = null;
    target.mTvPai = null;
    target.mTvSeat = null;
    target.mTvUnit = null;
    target.mIvPai = null;

    // Detaching the listener stops the view from holding the anonymous class, which still
    // references the activity.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
