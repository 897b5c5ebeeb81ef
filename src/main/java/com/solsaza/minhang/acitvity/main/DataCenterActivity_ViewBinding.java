/*
 * Binds DataCenterActivity's seven view fields to views found by id under a source view, and
 * clears them again in unbind. The one-argument constructor uses the activity's window decor view
 * as the source. Each lookup is required: a missing view, or a view of another type, makes the
 * lookup throw and names the field.
 */
package com.solsaza.minhang.acitvity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import base.com.jack.baselibrary.widget.NoScrollViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class DataCenterActivity_ViewBinding implements Unbinder {
  private DataCenterActivity target;

  @UiThread
  public DataCenterActivity_ViewBinding(DataCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataCenterActivity_ViewBinding(DataCenterActivity target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mRb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'mRb1'", RadioButton.class);
    target.mRb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'mRb2'", RadioButton.class);
    target.mRb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'mRb3'", RadioButton.class);
    target.mRb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'mRb4'", RadioButton.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataCenterActivity target = this.target;
    // A second unbind finds target null and throws, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mTablayout = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
    target.mRb4 = null;
    target.mRg = null;
  }
}
