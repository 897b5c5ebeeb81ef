/*
 * Asks the package manager for the package's application info: found means true, while
 * NameNotFoundException or an empty or null name means false.
 */
package base.com.jack.baselibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 功能描述：检查某个应用是否已安装
 */
public class IsInstallUtil {

    public static boolean checkApkExist(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
