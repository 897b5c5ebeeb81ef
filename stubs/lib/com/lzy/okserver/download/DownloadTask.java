// Stand-in for OkServer 2 (com.lzy.okserver.download.DownloadTask): downloads one URL to the OkDownload folder, reporting to its listeners on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTask implements Runnable {

    public final Progress progress;
    public final Map<Object, DownloadListener> listeners = new ConcurrentHashMap<>();

    private final Request<File, ? extends Request> request;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean saved;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.request = request;
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    /** Keeps the task in OkDownload (in memory) so start() may run it. */
    public DownloadTask save() {
        saved = true;
        OkDownload.getInstance().getTaskMap().put(progress.tag, this);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.put(listener.tag, listener);
        return this;
    }

    public void unRegister(DownloadListener listener) {
        if (listener != null) listeners.remove(listener.tag);
    }

    /** Starts the download unless it is already waiting or running; a finished task whose file still exists reports onFinish again. */
    public void start() {
        if (!saved) throw new IllegalStateException("call save() before start()");
        synchronized (progress) {
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                Log.i("OkDownload", "task already running: " + progress.tag);
                return;
            }
            // If a finished task's file has disappeared, it downloads again here; OkServer instead
            // reports onError for that case and also requires the file length to match totalSize.
            if (progress.status == Progress.FINISH && progress.filePath != null && new File(progress.filePath).isFile()) {
                post(Progress.FINISH);
                return;
            }
            progress.status = Progress.WAITING;
            progress.exception = null;
            // Every start downloads from byte zero and overwrites the file; OkServer resumes with
            // a Range request from the bytes already saved.
            progress.currentSize = 0;
            progress.fraction = 0;
        }
        post(Progress.NONE);
        OkDownload.getInstance().getExecutor().execute(this);
    }

    /** Stops listening and forgets the task (the file stays). */
    public void remove() {
        // A download that is already running keeps going on its executor thread; OkServer pauses
        // the task before removing it.
        OkDownload.getInstance().removeTask(progress.tag);
        post(-1);
        listeners.clear();
    }

    @Override
    public void run() {
        progress.status = Progress.LOADING;
        okhttp3.Response raw = null;
        try {
            raw = OkGo.getInstance().getOkHttpClient().newCall(request.generateRequest()).execute();
            if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code() + " " + raw.message() + " for " + progress.url);
            File folder = new File(progress.folder);
            if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("cannot create folder " + folder);
            // The name comes only from the last path segment of the final url, or "download" if
            // that is empty; OkServer reads it from the Content-Disposition header first.
            if (progress.fileName == null) {
                List<String> segments = raw.request().url().pathSegments();
                String name = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
                progress.fileName = name.isEmpty() ? "download" : name;
            }
            File file = new File(folder, progress.fileName);
            progress.filePath = file.getAbsolutePath();
            progress.totalSize = raw.body().contentLength();
            long start = System.currentTimeMillis();
            long lastPost = 0;
            byte[] buf = new byte[8192];
            try (InputStream in = raw.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    progress.currentSize += n;
                    long now = System.currentTimeMillis();
                    progress.fraction = progress.totalSize > 0 ? progress.currentSize * 1f / progress.totalSize : 0;
                    progress.speed = progress.currentSize * 1000 / Math.max(1, now - start);
                    if (now - lastPost >= 300) {
                        lastPost = now;
                        post(Progress.LOADING);
                    }
                }
            }
            if (progress.totalSize < 0) progress.totalSize = progress.currentSize;
            progress.fraction = 1;
            progress.status = Progress.FINISH;
            post(Progress.FINISH);
        } catch (Exception e) {
            progress.exception = e;
            progress.status = Progress.ERROR;
            post(Progress.ERROR);
        } finally {
            if (raw != null) raw.close();
        }
    }

    private void post(final int what) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : listeners.values()) {
                    switch (what) {
                        case Progress.NONE:
                            l.onStart(progress);
                            break;
                        case Progress.LOADING:
                            l.onProgress(progress);
                            break;
                        case Progress.FINISH:
                            l.onProgress(progress);
                            l.onFinish(new File(progress.filePath), progress);
                            break;
                        case Progress.ERROR:
                            l.onError(progress);
                            break;
                        default:
                            l.onRemove(progress);
                            break;
                    }
                }
            }
        });
    }
}
