package base.com.jack.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (login state, language, user). {@link #init} must run once before the first
 * read or write; the base screens do it.
 */
public class SharedPreferencesUtil {
    private static final String NAME = "minhang";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getPrefBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public static void setPrefBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static String getPrefString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public static void setPrefString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
