package base.com.jack.baselibrary.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager that sizes a wrap_content grid to all its cells, for grids inside a scroll
 * view. A span count below 1 (a section without rows) is taken as 1.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, Math.max(1, spanCount));
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, Math.max(1, spanCount), orientation, reverseLayout);
    }

    /** Measures the rows themselves, so a wrap_content list is as tall (or wide) as all its rows. */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
