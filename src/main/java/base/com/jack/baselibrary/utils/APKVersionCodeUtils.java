package base.com.jack.baselibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version code and name, read from the package manager.
 */
public class APKVersionCodeUtils {

    /**
     * 0 if the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * "" if the package cannot be read.
     */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
