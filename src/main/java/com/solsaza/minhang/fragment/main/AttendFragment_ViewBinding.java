/*
 * Links the fragment's annotated fields to views in its inflated layout and routes iv_search
 * clicks to onViewClicked. unbind() clears those fields and the click listener and may be called
 * only once.
 */
package com.solsaza.minhang.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

public class AttendFragment_ViewBinding implements Unbinder {
  private AttendFragment target;

  /**
   * Kept so unbind() can remove the click listener from this view.
   */
  private View ivSearchView;

  @UiThread
  public AttendFragment_ViewBinding(final AttendFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type. The quoted text
    // names the field in that error.
    target.mRecyclerAttend = Utils.findRequiredViewAsType(source, R.id.recycler_attend, "field 'mRecyclerAttend'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRecyclerGuestAttend = Utils.findRequiredViewAsType(source, R.id.recycler_guest_attend, "field 'mRecyclerGuestAttend'", RecyclerView.class);
    target.llGuest = Utils.findRequiredViewAsType(source, R.id.ll_guest, "field 'llGuest'", LinearLayout.class);
    // One lookup serves both the mIvSearch field and the click wiring, so its message names both.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    ivSearchView = view;
    // The debouncing listener collapses rapid repeat taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SmartRefreshLayout.class);
    target.mClassicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mClassicsFooter'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendFragment target = this.target;
    // A second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerAttend = null;
    target.mEtSearch = null;
    target.mRecyclerGuestAttend = null;
    target.llGuest = null;
    target.mIvSearch = null;
    target.mSwipeRefreshLayout = null;
    target.mClassicsFooter = null;

    // Removing the listener drops the view's reference to the fragment.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
