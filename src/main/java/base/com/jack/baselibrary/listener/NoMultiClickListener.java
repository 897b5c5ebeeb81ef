/*
 * Click listener that forwards a click to onNoMultiClick only when more than 3000 ms have passed
 * since the last forwarded click on a view with the same id.
 */
package base.com.jack.baselibrary.listener;

import android.util.SparseArray;
import android.view.View;

/**
 * 功能描述 ：控件统一防抖动方法
 */

public abstract class NoMultiClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 3000;
    private SparseArray<Long> lastClickViewArray = new SparseArray<>();

    public abstract void onNoMultiClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        long lastClickTime = lastClickViewArray.get(v.getId(), -1L);
        // Dropped clicks leave the stored time unchanged: after an accepted click at 10000 ms, a
        // click at 12500 ms gives 2500 and is ignored, and the -1 default lets the first click
        // pass.
        if ((currentTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            lastClickViewArray.put(v.getId(), currentTime);
            onNoMultiClick(v);
        }
    }


}
