/*
 * Map view that keeps a scrolling parent from taking over the touch stream while the map is being
 * dragged. The view claims the gesture when it begins and releases the claim when it ends.
 */
package com.solsaza.minhang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.amap.api.maps.MapView;

/**
 * 功能描述：地图控件，拖动地图时不让外层滚动控件抢走触摸事件
 */
public class MyMapView extends MapView {

    public MyMapView(Context context) {
        super(context);
    }

    public MyMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // getAction() also carries a pointer index, so the pointer-down and pointer-up events of
        // extra fingers match neither branch and leave the flag as it is.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Released at the end of the gesture, so the parent can scroll again on the next touch
            // outside the map.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }
}
