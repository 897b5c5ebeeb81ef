/*
 * Static entry points to the floating question button. The open call picks the language's image
 * and starts the floating service; show and hide act on the running button per screen, and close
 * stops the service.
 */
package com.solsaza.minhang.util;

import android.app.Activity;

import com.solsaza.minhang.R;

import floatwindow.xishuang.float_lib.FloatActionController;
import floatwindow.xishuang.float_lib.FloatWindowManager;

/**
 * 悬浮提问按钮：openFolatView 开启并显示在当前页面，showFloatView / hideFloatView 在各页面间显示、隐藏，
 * closeFloatView 关闭（关闭后 showFloatView 不再显示，直到再次开启）
 */
public class MyFloatViewManager {

    public static void openFolatView(Activity activity, boolean isChinese) {
        // The image is set before the service starts, so the button appears with the Chinese or
        // English picture right away.
        FloatWindowManager.setFloatPics(isChinese ? R.mipmap.tiwen : R.mipmap.yw_tiwen);
        FloatActionController.getInstance().startMonkServer(activity);
    }

    public static void showFloatView(Activity activity) {
        FloatActionController.getInstance().show(activity);
    }

    public static void hideFloatView() {
        FloatActionController.getInstance().hide();
    }

    public static void closeFloatView(Activity activity) {
        // Stops the service that openFolatView started.
        FloatActionController.getInstance().stopMonkServer(activity);
    }
}
