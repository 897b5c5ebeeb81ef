/*
 * Binds the six view fields of LunTanFragment1 to views found by id under the given root, and
 * clears them again on unbind. Each lookup uses findRequiredViewAsType, which fails when the id is
 * missing or the view has another type, so the layout must hold all six ids. unbind nulls every
 * field and then drops the target reference.
 */
package com.solsaza.minhang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;
import com.youth.banner.Banner;

public class LunTanFragment1_ViewBinding implements Unbinder {
  private LunTanFragment1 target;

  @UiThread
  public LunTanFragment1_ViewBinding(LunTanFragment1 target, View source) {
    this.target = target;

    target.mMainFragmentBanner = Utils.findRequiredViewAsType(source, R.id.main_fragment_banner, "field 'mMainFragmentBanner'", Banner.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mRecyclerLuntan = Utils.findRequiredViewAsType(source, R.id.recycler_luntan, "field 'mRecyclerLuntan'", RecyclerView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mFrameLayout1 = Utils.findRequiredViewAsType(source, R.id.framelayout1, "field 'mFrameLayout1'", FrameLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LunTanFragment1 target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainFragmentBanner = null;
    target.mTabLayout = null;
    target.mRecyclerLuntan = null;
    target.mFrameLayout = null;
    target.mFrameLayout1 = null;
    target.mCoordinatorLayout = null;
  }
}
