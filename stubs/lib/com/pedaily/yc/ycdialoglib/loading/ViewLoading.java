// Stand-in for com.pedaily.yc.ycdialoglib.loading.ViewLoading (YCDialog): a modal "loading" dialog
// with a spinner and a message; show() replaces any one still open, dismiss() closes it.
package com.pedaily.yc.ycdialoglib.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsaza.minhang.R;

public class ViewLoading {
    private static Dialog sDialog;

    public static void show(Context context) {
        show(context, context.getString(R.string.libs_loading));
    }

    public static void show(Context context, String message) {
        dismiss(context);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(Color.argb(220, 0, 0, 0));
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setPadding(0, pad / 2, 0, 0);
        box.addView(text);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(box);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        sDialog = dialog;
    }

    public static void dismiss(Context context) {
        if (sDialog != null) {
            if (sDialog.isShowing()) {
                sDialog.dismiss();
            }
            sDialog = null;
        }
    }
}
