package com.solsaza.minhang;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import base.com.jack.baselibrary.base.BaseActivity;
import base.com.jack.baselibrary.net.callback.LogDownloadListener;
import base.com.jack.baselibrary.utils.ToastUtils;

import butterknife.BindView;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.solsaza.minhang.util.Md5Tool;
import com.solsaza.minhang.widget.SuperFileView2;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;

/**
 * Shows a file passed in by path; an http path is downloaded to external storage first.
 */
public class ShowPdfActivity extends BaseActivity {
    @BindView(R.id.mSuperFileView)
    SuperFileView2 mMSuperFileView;
    /**
     * Read once, when the class loads.
     */
    private static final String mSDPath = Environment.getExternalStorageDirectory().getPath();
    private String filePath;

    @Override
    public int setToolbarId() {
        return R.layout.main_toolbar;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_show_pdf;
    }

    @Override
    public boolean isNeedHoverButton() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        disPlay();
        getTitlebar().getTitleView().setVisibility(View.GONE);
    }

    private void disPlay() {
        // The key must match the one written in show().
        String path = (String) getIntent().getSerializableExtra("path");
        // filePath is set only for a non-empty path. Otherwise it keeps its earlier value, null on
        // first start.
        if (!TextUtils.isEmpty(path)) {
            setFilePath(path);
        }
        getFilePathAndShowFile(path);

    }

    public static void show(Context context, String path) {
        //根据后台返回的文件路径
        Intent intent = new Intent(context, ShowPdfActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("path", path);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 如果是网络地址, 判断文件在本地是否存在, 不存在则下载文件到手机中
     */
    private void getFilePathAndShowFile(String filePath) {
        // Reads the field, not its argument, which stays null when no path was passed. Any path
        // containing "http" counts, so "https" matches too.
        if (getFilePath() != null && getFilePath().contains("http")) {
            downLoadFromNet(getFilePath(), customLocalStoragePath("minhang"), getFileName(getFilePath()));
        }
    }

    LogDownloadListener mLogDownloadListener = new LogDownloadListener() {

        @Override
        public void onFinish(File file, Progress progress) {
            super.onFinish(file, progress);
            showPDF(file);
        }

        @Override
        public void onError(Progress progress) {
            super.onError(progress);
            // Download failures reach the user as a toast with the exception message.
            ToastUtils.showToast(ShowPdfActivity.this, progress.exception.getMessage());
        }
    };

    private File getCacheFile(String fileUrl) {
        // The cache key is the file name alone, so two URLs ending in the same name share one
        // local file.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/minhang/" + getFileName(fileUrl));
    }

    /**
     * 获取文件名    取url最后一个/后的部分  若拆分结果为空则取地址的md5 + 后缀名
     *
     * @return filename
     */
    private String getFileName(String url) {
        String[] strs = url.split("/");
        return strs.length > 0 ? strs[strs.length - 1] : Md5Tool.hashKey(url) + "." + Md5Tool.getFileType(url);
    }

    private void showPDF(File file) {
        mMSuperFileView.displayFile(file);
    }

    private String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * 下载文件   如果本地已存在 不需要重新下载了
     */
    private void downLoadFromNet(final String url, String destFileDir, String destFileName) {
        File cacheFile = getCacheFile(url);
        // Permission is requested, and the download started, only when no cached file exists;
        // a cached file is shown at once.
        if (!cacheFile.exists()) {
            requestStorage(url);
        } else {
            showPDF(cacheFile);
        }
    }

    private void requestStorage(String url) {
        PermissionsUtil.requestPermission(getApplication(), new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        // The download starts only after storage permission is granted.
                        down(url);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        ToastUtils.showToast(ShowPdfActivity.this, getString(R.string.denyStorage));
                    }
                },
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    private void down(String url) {
        GetRequest<File> request = OkGo.get(url);
        // The url doubles as the task tag. The file goes where getCacheFile looks for it. save()
        // persists the task before the listener is registered and it starts.
        OkDownload.request(url, request)
                .folder(customLocalStoragePath("minhang")).fileName(getFileName(url))
                .save()
                .register(mLogDownloadListener)
                .start();
    }

    /**
     * 自定义本地储存地址 sdCard下 本应用 下的自定义目录
     *
     * @param paths 自定义目录
     *              使用此方法  最好检查下当前手机sdCard是否可以使用.后再进行调用 减少app的闪退
     * @return mClassifyPath
     */
    public static String customLocalStoragePath(String paths) {
        // Only the storage root is checked and created here. The returned subdirectory is not, so
        // "minhang" gives "<sd>/minhang/" with a trailing slash.
        File file = new File(mSDPath);
        String mClassifyPath = mSDPath + "/" + paths + "/";
        if (!file.exists()) {
            file.mkdirs();
            System.out.println("文件夹创建成功");
        }
//        返回最基本路径 + 自定义目录
        return mClassifyPath;
    }

    @Override
    protected void onDestroy() {
        // The file view is stopped before the base teardown, which unbinds it. A download still
        // running goes on without this screen.
        mMSuperFileView.onStopDisplay();
        mLogDownloadListener.unRegister();
        super.onDestroy();
    }
}
