/*
 * Binds the seven views of SpeechDetailFragment by id into its fields and clears them again on
 * unbind. There are no click listeners, so nothing else needs detaching.
 */
package com.solsaza.minhang.fragment.luntan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;

public class SpeechDetailFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private SpeechDetailFragment target;

  @UiThread
  public SpeechDetailFragment_ViewBinding(SpeechDetailFragment target, View source) {
    this.target = target;

    // A missing id or a mismatched type throws and names the field; mWebView must be a WebView,
    // and the two image fields must be ImageViews.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mTvLuntanTitle = Utils.findRequiredViewAsType(source, R.id.tv_luntan_title, "field 'mTvLuntanTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.mTvFayan = Utils.findRequiredViewAsType(source, R.id.tv_fayan, "field 'mTvFayan'", TextView.class);
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeechDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code that reaches them later must check
    // first.
    target.mWebView = null;
    target.mTvLuntanTitle = null;
    target.mTvTime = null;
    target.mIvIcon = null;
    target.mTvJob = null;
    target.mTvFayan = null;
    target.mIv = null;
  }
}
