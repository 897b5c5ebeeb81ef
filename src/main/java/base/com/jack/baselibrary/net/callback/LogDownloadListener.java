package base.com.jack.baselibrary.net.callback;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

/**
 * Download listener that logs every step of an OkDownload task. Screens override onFinish and
 * onError (calling super) to tell the user, and call unRegister() when they are destroyed.
 */
public class LogDownloadListener extends DownloadListener {

    private static final String TAG = "LogDownloadListener";

    public LogDownloadListener() {
        super(TAG);
    }

    /**
     * Takes this listener off every download task it is still registered on, so a screen that is
     * destroyed is neither kept nor called; the downloads go on.
     */
    public void unRegister() {
        for (DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            if (task.listeners.get(tag) == this) {
                task.unRegister(this);
            }
        }
    }

    @Override
    public void onStart(Progress progress) {
        Log.i(TAG, "onStart: " + progress);
    }

    @Override
    public void onProgress(Progress progress) {
        Log.i(TAG, "onProgress: " + progress);
    }

    @Override
    public void onError(Progress progress) {
        Log.e(TAG, "onError: " + progress, progress.exception);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        Log.i(TAG, "onFinish: " + file);
    }

    @Override
    public void onRemove(Progress progress) {
        Log.i(TAG, "onRemove: " + progress);
    }
}
