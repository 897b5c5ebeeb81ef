/*
 * Finds ScoreDetailActivity's score list, title and submit text in a root view and assigns them to
 * the activity. Clicks on the submit text call onViewClicked with no argument. unbind nulls the
 * three fields, detaches the submit listener, and throws if the binding has already been cleared.
 */
package com.solsaza.minhang.acitvity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class ScoreDetailActivity_ViewBinding implements Unbinder {
  private ScoreDetailActivity target;

  /**
   * Kept only so unbind can detach the submit listener.
   */
  private View tvSubmitView;

  @UiThread
  public ScoreDetailActivity_ViewBinding(ScoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreDetailActivity_ViewBinding(final ScoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with its quoted description if the id is absent or the view has a
    // different type.
    target.mRecyclerScoreDetail = Utils.findRequiredViewAsType(source, R.id.recycler_score_detail, "field 'mRecyclerScoreDetail'", RecyclerView.class);
    target.mTvScoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_score_title, "field 'mTvScoreTitle'", TextView.class);
    // The submit view is found once, cast into mTvSubmit, and also given the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, so the handler cannot tell which view was clicked. It does not need
        // to, because only one view is wired.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreDetailActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerScoreDetail = null;
    target.mTvScoreTitle = null;
    target.mTvSubmit = null;

    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
