/*
 * Binds the three views NewsListActivity uses, looking each one up by id under a root view, and
 * clears those fields on unbind. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup fails at once if the id is missing or the view has a different
 * type.
 */
package com.solsaza.minhang.acitvity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class NewsListActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and nulled by unbind; null means the bindings are already cleared.
   */
  private NewsListActivity target;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target) {
    // The decor view contains the whole content, so the activity's layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
    this.target = target;

    target.mRecyclerNews = Utils.findRequiredViewAsType(source, R.id.recycler_news, "field 'mRecyclerNews'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mClassicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mClassicsFooter'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerNews = null;
    target.mSmartRefreshLayout = null;
    target.mClassicsFooter = null;
  }
}
