// Stand-in for com.pedaily.yc.ycdialoglib.toast.ToastUtils (YCDialog): after init(Application) it
// shows toasts whose view is inflated from a given layout.
package com.pedaily.yc.ycdialoglib.toast;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

public class ToastUtils {
    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static void showRoundRectToast(int layout) {
        if (sApp == null) {
            throw new IllegalStateException("ToastUtils.init(Application) was not called");
        }
        View view = LayoutInflater.from(sApp).inflate(layout, null);
        Toast toast = new Toast(sApp);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
