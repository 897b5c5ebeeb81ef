/*
 * Binds MainActivity to its layout: the constructor looks up the bottom bar and the view pager by
 * id and stores them in the activity's fields, and unbind nulls them again. findRequiredViewAsType
 * throws if either id is missing or has another type.
 */
package com.solsaza.minhang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import base.com.jack.baselibrary.widget.NoScrollViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.git.navmenu.NavMenuLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mBottombar = Utils.findRequiredViewAsType(source, R.id.bottombar, "field 'mBottombar'", NavMenuLayout.class);
    target.mMainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mMainViewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottombar = null;
    target.mMainViewpager = null;
  }
}
