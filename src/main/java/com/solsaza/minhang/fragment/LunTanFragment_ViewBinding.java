/*
 * Binds five view fields of LunTanFragment, including a NestedScrollView under the scrollView id,
 * to views found under the given root, and clears them on unbind. findRequiredViewAsType fails for
 * a missing id or a view of another type, so the layout must contain all five ids. After unbind
 * the fields are null.
 */
package com.solsaza.minhang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;
import com.youth.banner.Banner;

public class LunTanFragment_ViewBinding implements Unbinder {
  private LunTanFragment target;

  @UiThread
  public LunTanFragment_ViewBinding(LunTanFragment target, View source) {
    this.target = target;

    target.mMainFragmentBanner = Utils.findRequiredViewAsType(source, R.id.main_fragment_banner, "field 'mMainFragmentBanner'", Banner.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mRecyclerLuntan = Utils.findRequiredViewAsType(source, R.id.recycler_luntan, "field 'mRecyclerLuntan'", RecyclerView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'mFrameLayout'", FrameLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LunTanFragment target = this.target;
    // Clearing the target first makes any second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainFragmentBanner = null;
    target.mTabLayout = null;
    target.mRecyclerLuntan = null;
    target.mFrameLayout = null;
    target.mNestedScrollView = null;
  }
}
