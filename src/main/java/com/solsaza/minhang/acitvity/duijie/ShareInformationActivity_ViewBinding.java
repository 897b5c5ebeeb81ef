/*
 * Butter Knife binding for ShareInformationActivity. The constructor looks up four views by id
 * under a root view and assigns them to the activity's fields. unbind nulls the same fields and
 * may run only once.
 */
package com.solsaza.minhang.acitvity.duijie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class ShareInformationActivity_ViewBinding implements Unbinder {
  private ShareInformationActivity target;

  @UiThread
  public ShareInformationActivity_ViewBinding(ShareInformationActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareInformationActivity_ViewBinding(ShareInformationActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is of another type, and the quoted field text names
    // the field in that error.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerMessage = Utils.findRequiredViewAsType(source, R.id.recycler_message, "field 'mRecyclerMessage'", RecyclerView.class);
    target.mRecyclerZiliao = Utils.findRequiredViewAsType(source, R.id.recycler_ziliao, "field 'mRecyclerZiliao'", RecyclerView.class);
    target.mClassicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mClassicsFooter'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareInformationActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerMessage = null;
    target.mRecyclerZiliao = null;
    target.mClassicsFooter = null;
  }
}
