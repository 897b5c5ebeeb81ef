package base.com.jack.baselibrary.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager that sizes a wrap_content list to all its rows, for lists inside a scroll
 * view or inside a row of another list.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    /** Measures the rows themselves, so a wrap_content list is as tall (or wide) as all its rows. */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
