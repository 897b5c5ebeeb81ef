/*
 * Finds ContactUsActivity's panorama icon, map view and look-big text in a root view and assigns
 * them to the activity's fields. Both clickable views call the same onViewClicked and pass the
 * clicked view, which lets the handler tell them apart by id. unbind nulls the three fields,
 * detaches both listeners, and throws if it is called a second time.
 */
package com.solsaza.minhang.acitvity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solsaza.minhang.R;
import com.solsaza.minhang.widget.MyMapView;

/**
 * Binds ContactUsActivity's views and wires the map-type icon and the "look big" text to
 * onViewClicked.
 */
public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  /**
   * Each of these two holds a view only so unbind can remove the listener attached to it.
   */
  private View ivQuanjingView;
  private View tvLookBigView;

  @UiThread
  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, so the one instance serves as both the activity field
    // and the listener holder.
    view = Utils.findRequiredView(source, R.id.iv_quanjing, "field 'mIvQuanJing' and method 'onViewClicked'");
    target.mIvQuanJing = Utils.castView(view, R.id.iv_quanjing, "field 'mIvQuanJing'", ImageView.class);
    ivQuanjingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 on is what lets one handler serve both views.
        target.onViewClicked(p0);
      }
    });
    // This view only gets a field and no listener, so unbind releases nothing else for it.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MyMapView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_big, "field 'mLookBig' and method 'onViewClicked'");
    target.mLookBig = Utils.castView(view, R.id.tv_look_big, "field 'mLookBig'", TextView.class);
    tvLookBigView = view;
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
    ContactUsActivity target = this.target;
    // A binding can be cleared only once, and the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvQuanJing = null;
    target.mMapView = null;
    target.mLookBig = null;

    ivQuanjingView.setOnClickListener(null);
    ivQuanjingView = null;
    tvLookBigView.setOnClickListener(null);
    tvLookBigView = null;
  }
}
