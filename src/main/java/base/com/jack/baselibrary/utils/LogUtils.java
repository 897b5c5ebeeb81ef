package base.com.jack.baselibrary.utils;

import android.util.Log;

/**
 * Log lines under the app's tag when no tag is given.
 */
public class LogUtils {
    private static final String TAG = "minhang";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
