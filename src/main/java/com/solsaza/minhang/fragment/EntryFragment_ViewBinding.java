/*
 * Looks up the entry fragment's tips text, pager, submit button, four radio buttons and radio
 * group from the root view, and each must exist with the expected type or binding fails. Only
 * submit gets a debounced click listener, which calls onViewClicked with no argument. unbind
 * clears every field and that listener, and it throws if called a second time.
 */
package com.solsaza.minhang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import base.com.jack.baselibrary.widget.CustomViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class EntryFragment_ViewBinding implements Unbinder {
  private EntryFragment target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View submitView;

  @UiThread
  public EntryFragment_ViewBinding(final EntryFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    target.mCustomViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mCustomViewPager'", CustomViewPager.class);
    // The untyped lookup is kept for attaching the listener, while castView gives the typed
    // reference for the field.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'mRb1'", RadioButton.class);
    target.mRb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'mRb2'", RadioButton.class);
    target.mRb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'mRb3'", RadioButton.class);
    target.mRb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'mRb4'", RadioButton.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntryFragment target = this.target;
    // target is null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTips = null;
    target.mCustomViewPager = null;
    target.submit = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
    target.mRb4 = null;
    target.mRg = null;

    // The anonymous listener captures target, so detaching it stops the submit view from holding
    // on to the fragment.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
