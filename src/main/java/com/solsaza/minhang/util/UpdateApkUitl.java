/*
 * Downloads an update APK and starts its installation. One shared instance holds the progress
 * dialog. initProgessDialog builds that dialog for an activity, and down resets and shows it,
 * updates it as bytes arrive, closes it on success or failure, and on success hands the file to
 * install. Without an earlier initProgessDialog call, the download still runs, just with no
 * dialog.
 */
package com.solsaza.minhang.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import base.com.jack.baselibrary.net.OkgoUtils;
import base.com.jack.baselibrary.utils.ToastUtils;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.solsaza.minhang.R;

import java.io.File;

/**
 * 下载新版本安装包: shows the progress in a dialog, saves the APK under external storage
 * "download/" and hands it to the package installer.
 */
public class UpdateApkUitl {

    /**
     * Lazily created in getInstance; the method is synchronized, so concurrent first calls still
     * produce a single instance.
     */
    private static UpdateApkUitl instance;
    private ProgressDialog mProgressDialog;

    public static synchronized UpdateApkUitl getInstance() {
        if (instance == null) {
            instance = new UpdateApkUitl();
        }
        return instance;
    }

    /**
     * Replaces any earlier dialog, so the dialog belongs to the last activity passed here.
     */
    public void initProgessDialog(Activity activity) {
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle(activity.getString(R.string.home_updating));
        // With a maximum of 100 the dialog shows percent, matching the fraction scaling in
        // downloadProgress.
        mProgressDialog.setMax(100);
        // The dialog cannot be dismissed by the user, so it stays up until the download succeeds
        // or fails.
        mProgressDialog.setCancelable(false);
    }

    public void down(final Activity activity, final String apkUrl) {
        // An empty or null address ends the call with the error toast, before any dialog appears.
        if (TextUtils.isEmpty(apkUrl)) {
            ToastUtils.showToast(activity, activity.getString(R.string.down_erro));
            return;
        }
        if (mProgressDialog != null) {
            // Reset to 0 so a repeated download does not start from the previous run's value.
            mProgressDialog.setProgress(0);
            mProgressDialog.show();
        }
        // FileCallback saves under external storage "download/", named after the url.
        OkgoUtils.downLoad(apkUrl, new FileCallback() {
            @Override
            public void downloadProgress(Progress progress) {
                if (mProgressDialog != null) {
                    // fraction runs from 0 to 1; for example, 0.375 × 100 = 37.5, which the cast
                    // truncates to 37.
                    mProgressDialog.setProgress((int) (progress.fraction * 100));
                }
            }

            @Override
            public void onSuccess(Response<File> response) {
                dismiss();
                install(activity, response.body());
            }

            @Override
            public void onError(Response<File> response) {
                dismiss();
                ToastUtils.showToast(activity, activity.getString(R.string.down_erro));
            }
        });
    }

    /**
     * Checks isShowing, so it does nothing when the dialog was never built or never shown.
     */
    private void dismiss() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * From Android 7 a file:// address may not leave the app, so the APK goes out through the
     * app's FileProvider there.
     */
    private void install(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority has to match a FileProvider the app declares, otherwise getUriForFile
            // throws; the read grant lets the installer open the content URI.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed for starting the installer as a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
