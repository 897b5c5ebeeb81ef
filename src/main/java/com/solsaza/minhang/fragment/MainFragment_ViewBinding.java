/*
 * Connects the home screen's views to MainFragment. The constructor looks up each view by id and
 * stores it in a fragment field, and gives the left and right views click listeners that call the
 * fragment's onViewClicked. unbind undoes this: it nulls every field and detaches both listeners,
 * and it may run only once per binding.
 */
package com.solsaza.minhang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;
import com.youth.banner.Banner;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still remove the listener after that field
   * is cleared.
   */
  private View leftView;

  private View rightView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the inflated layout or the view has another
    // type; the quoted text names the field in that error.
    target.mMainFragmentBanner = Utils.findRequiredViewAsType(source, R.id.main_fragment_banner, "field 'mMainFragmentBanner'", Banner.class);
    target.mMainFragmnetCategory = Utils.findRequiredViewAsType(source, R.id.main_fragmnet_category, "field 'mMainFragmnetCategory'", RecyclerView.class);
    target.mMessageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'mMessageLayout'", LinearLayout.class);
    target.mNewsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_news, "field 'mNewsRecyclerView'", RecyclerView.class);
    target.mTvHost = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'mTvHost'", TextView.class);
    target.mTvChengBan = Utils.findRequiredViewAsType(source, R.id.tv_chengban, "field 'mTvChengBan'", TextView.class);
    target.mIvWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'mIvWeather'", ImageView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    // Untyped lookup: mLfet is a plain View, and the same view both fills the field and receives
    // the click handler.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLfet' and method 'onViewClicked'");
    target.mLfet = view;
    leftView = view;
    // Both listeners pass the clicked view, so onViewClicked must tell left from right by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mllDao = Utils.findRequiredViewAsType(source, R.id.ll_dao, "field 'mllDao'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.right, "field 'mRight' and method 'onViewClicked'");
    target.mRight = view;
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainFragmentBanner = null;
    target.mMainFragmnetCategory = null;
    target.mMessageLayout = null;
    target.mNewsRecyclerView = null;
    target.mTvHost = null;
    target.mTvChengBan = null;
    target.mIvWeather = null;
    target.tvWeather = null;
    target.mLfet = null;
    target.mTvDay = null;
    target.mllDao = null;
    target.mRight = null;

    // The listeners capture the fragment, so detaching them stops these views from keeping it
    // reachable.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
