package com.solsaza.minhang;

import android.content.Context;
import android.content.Intent;

/**
 * The file viewer under the name ShareInformationActivity and ShowPdfActivity_ViewBinding use;
 * the work is done by ShowPdfActivity1.
 */
public class ShowPdfActivity extends ShowPdfActivity1 {

    public static void show(Context context, String path) {
        context.startActivity(new Intent(context, ShowPdfActivity.class).putExtra("path", path));
    }
}
