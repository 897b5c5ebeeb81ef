/*
 * Converts dp to pixels, rounding to nearest: 54dp at density 2.625 gives 141.75 + 0.5, which is
 * 142.
 */
package base.com.jack.baselibrary.utils;

import android.content.Context;

public class DensityUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
