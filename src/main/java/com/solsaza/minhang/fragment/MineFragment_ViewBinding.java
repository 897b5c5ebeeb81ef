/*
 * Connects the profile screen's views to MineFragment. Five views are stored in fragment fields
 * for display. Thirteen others only get click listeners that forward to the fragment's single
 * onViewClicked, which has to sort clicks by view id. The binding keeps its own reference to each
 * clickable view so that unbind can detach all listeners after nulling the display fields, and
 * unbind may run once.
 */
package com.solsaza.minhang.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to refuse a second call.
   */
  private MineFragment target;

  /**
   * These thirteen view references exist only for unbind; the binding writes no fragment field for
   * them.
   */
  private View ivPasswordView;

  private View llPasswordView;

  private View ivScoreView;

  private View llScoreView;

  private View rlSeatView;

  private View ivJianyiView;

  private View llJianyiView;

  private View ivCallView;

  private View ivQuestionView;

  private View llQuestionView;

  private View llCacheView;

  private View llLogoutView;

  private View placeTelView;

  /**
   * Runs on the UI thread after the layout is inflated. source must contain every id looked up
   * below, or construction throws.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Typed lookups: each view is checked against the given class and stored directly in the
    // fragment.
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    target.mConnectPic = Utils.findRequiredViewAsType(source, R.id.connect_pic, "field 'mConnectPic'", ImageView.class);
    target.mConnectName = Utils.findRequiredViewAsType(source, R.id.connect_name, "field 'mConnectName'", TextView.class);
    target.mConnectTel = Utils.findRequiredViewAsType(source, R.id.connect_tel, "field 'mConnectTel'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // The error text names only the method, since this view is not stored in the fragment.
    view = Utils.findRequiredView(source, R.id.iv_password, "method 'onViewClicked'");
    ivPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icon and the row each get their own listener, and both route to onViewClicked, which
    // receives whichever view was tapped.
    view = Utils.findRequiredView(source, R.id.ll_password, "method 'onViewClicked'");
    llPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_score, "method 'onViewClicked'");
    ivScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_score, "method 'onViewClicked'");
    llScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_seat has no separate icon binding, unlike the score, jianyi and question entries.
    view = Utils.findRequiredView(source, R.id.rl_seat, "method 'onViewClicked'");
    rlSeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jianyi, "method 'onViewClicked'");
    ivJianyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jianyi, "method 'onViewClicked'");
    llJianyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_call is bound alone, with no enclosing row listener.
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'onViewClicked'");
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'onViewClicked'");
    ivQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question, "method 'onViewClicked'");
    llQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cache, "method 'onViewClicked'");
    llCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "method 'onViewClicked'");
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.place_tel, "method 'onViewClicked'");
    placeTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Order matters: target is cleared first so a repeated call fails fast, then the fields are
   * nulled, then the listeners are detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five display fields are nulled on the fragment, because the clickable views were
    // never stored there.
    target.mTvCache = null;
    target.mConnectPic = null;
    target.mConnectName = null;
    target.mConnectTel = null;
    target.mTvVersion = null;

    // Each listener holds the fragment, so removing it and dropping the binding's reference leaves
    // neither the view nor the binding keeping the fragment alive.
    ivPasswordView.setOnClickListener(null);
    ivPasswordView = null;
    llPasswordView.setOnClickListener(null);
    llPasswordView = null;
    ivScoreView.setOnClickListener(null);
    ivScoreView = null;
    llScoreView.setOnClickListener(null);
    llScoreView = null;
    rlSeatView.setOnClickListener(null);
    rlSeatView = null;
    ivJianyiView.setOnClickListener(null);
    ivJianyiView = null;
    llJianyiView.setOnClickListener(null);
    llJianyiView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    ivQuestionView.setOnClickListener(null);
    ivQuestionView = null;
    llQuestionView.setOnClickListener(null);
    llQuestionView = null;
    llCacheView.setOnClickListener(null);
    llCacheView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    // This is the final pair; every view looked up in the constructor has now been detached.
    placeTelView.setOnClickListener(null);
    placeTelView = null;
  }
}
