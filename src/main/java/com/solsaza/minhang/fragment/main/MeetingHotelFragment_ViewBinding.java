/*
 * Repeats the guide binding for MeetingHotelFragment. The two TextView fields it sets are
 * inherited, so the hotel page uses the same layout ids.
 */
package com.solsaza.minhang.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

/**
 * Binds the heading and text views of MeetingHotelFragment; unbind clears them once.
 */
public class MeetingHotelFragment_ViewBinding implements Unbinder {
  private MeetingHotelFragment target;

  @UiThread
  public MeetingHotelFragment_ViewBinding(MeetingHotelFragment target, View source) {
    // target stays set until unbind, which nulls it first and refuses a second call.
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_page_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingHotelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these makes the inherited reply check skip updates once the view is gone.
    target.mTvTitle = null;
    target.mTvContent = null;
  }
}
