package com.solsaza.minhang.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import base.com.jack.baselibrary.utils.ToastUtils;

import com.solsaza.minhang.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包: shows the progress in a dialog, saves the APK under external storage
 * "download/" and hands it to the package installer.
 */
public class UpdateApkUitl {

    private static UpdateApkUitl instance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog mProgressDialog;

    public static synchronized UpdateApkUitl getInstance() {
        if (instance == null) {
            instance = new UpdateApkUitl();
        }
        return instance;
    }

    public void initProgessDialog(Activity activity) {
        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle(activity.getString(R.string.home_updating));
        mProgressDialog.setMax(100);
        mProgressDialog.setCancelable(false);
    }

    public void down(final Activity activity, final String apkUrl) {
        if (TextUtils.isEmpty(apkUrl)) {
            ToastUtils.showToast(activity, activity.getString(R.string.down_erro));
            return;
        }
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(0);
            mProgressDialog.show();
        }
        String name = Uri.parse(apkUrl).getLastPathSegment();
        File dir = new File(Environment.getExternalStorageDirectory(), "download");
        final File file = new File(dir, TextUtils.isEmpty(name) ? "update.apk" : name);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = save(apkUrl, file);
                if (ok) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            install(activity, file);
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                            ToastUtils.showToast(activity, activity.getString(R.string.down_erro));
                        }
                    });
                }
            }
        }).start();
    }

    private boolean save(String apkUrl, File file) {
        file.getParentFile().mkdirs();
        try (Response response = mClient.newCall(new Request.Builder().url(apkUrl).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            long total = response.body().contentLength();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    if (total > 0) {
                        final int percent = (int) (done * 100 / total);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressDialog != null) {
                                    mProgressDialog.setProgress(percent);
                                }
                            }
                        });
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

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
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
