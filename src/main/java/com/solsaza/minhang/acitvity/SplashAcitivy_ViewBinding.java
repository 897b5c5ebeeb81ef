/*
 * Connects SplashAcitivy to its layout by looking up its five bound views under a root view and
 * storing them in the activity's fields. Taps on the Chinese and English views are routed to
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and it may run only
 * once.
 */
package com.solsaza.minhang.acitvity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

import pl.droidsonroids.gif.GifImageView;

public class SplashAcitivy_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null also guards against a second unbind.
   */
  private SplashAcitivy target;

  private View chineseView;
  private View englishView;

  @UiThread
  public SplashAcitivy_ViewBinding(SplashAcitivy target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashAcitivy_ViewBinding(final SplashAcitivy target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or the
    // view has another type.
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.chinese, "field 'mChinese' and method 'onViewClicked'");
    target.mChinese = Utils.castView(view, R.id.chinese, "field 'mChinese'", TextView.class);
    chineseView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.english, "field 'mEnglish' and method 'onViewClicked'");
    target.mEnglish = Utils.castView(view, R.id.english, "field 'mEnglish'", TextView.class);
    englishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEnterLayout = Utils.findRequiredViewAsType(source, R.id.ll_enter, "field 'mEnterLayout'", LinearLayout.class);
    target.mTvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'mTvCheck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashAcitivy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
    target.mChinese = null;
    target.mEnglish = null;
    target.mEnterLayout = null;
    target.mTvCheck = null;

    // Listeners are removed so these views no longer point back at the activity.
    chineseView.setOnClickListener(null);
    chineseView = null;
    englishView.setOnClickListener(null);
    englishView = null;
  }
}
