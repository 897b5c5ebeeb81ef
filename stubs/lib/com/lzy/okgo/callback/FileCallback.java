// Stand-in for OkGo 3 (com.lzy.okgo.callback.FileCallback): saves the reply body to a file (default folder: external storage download/), reporting progress.
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileName) {
        this(null, destFileName);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String dir = destFileDir != null ? destFileDir
                : Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "download";
        // The name comes only from the URL's last path segment; OkGo reads the Content-Disposition
        // header first and URL-decodes the name.
        String name = destFileName != null ? destFileName : fileNameOf(response);
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs() && !folder.isDirectory()) {
            throw new java.io.IOException("cannot create folder " + dir);
        }
        File file = new File(folder, name);
        final Progress progress = new Progress();
        progress.url = response.request().url().toString();
        progress.folder = dir;
        progress.fileName = name;
        progress.filePath = file.getAbsolutePath();
        progress.totalSize = response.body().contentLength();
        progress.status = Progress.LOADING;
        Handler main = new Handler(Looper.getMainLooper());
        byte[] buf = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                progress.currentSize += n;
                progress.fraction = progress.totalSize > 0 ? progress.currentSize * 1f / progress.totalSize : 0;
                // Posts a progress update for every 8 KB read; OkGo throttles these updates and
                // also works out the speed.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        downloadProgress(progress);
                    }
                });
            }
        }
        progress.status = Progress.FINISH;
        return file;
    }

    /** Last path segment of the URL, else "download". */
    public static String fileNameOf(okhttp3.Response response) {
        java.util.List<String> segments = response.request().url().pathSegments();
        String name = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        return name.isEmpty() ? "download" : name;
    }
}
