/*
 * Looks up tv_page_title and tv_page_content in the inflated view and assigns them to the
 * fragment's two TextView fields.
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
 * Binds the heading and text views of MeetingGuideFragment; unbind clears them once.
 */
public class MeetingGuideFragment_ViewBinding implements Unbinder {
  private MeetingGuideFragment target;

  @UiThread
  public MeetingGuideFragment_ViewBinding(MeetingGuideFragment target, View source) {
    this.target = target;

    // Throws if either id is absent or is not a TextView, so fragment_text_page must provide both.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_page_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingGuideFragment target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
  }
}
