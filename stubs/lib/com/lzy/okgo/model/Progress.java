// Stand-in for OkGo 3 (com.lzy.okgo.model.Progress): state of a download (size, fraction, status, file, failure).
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    /**
     * FileCallback here never sets it, while OkGo's Progress works it out as bytes arrive.
     */
    public long speed;
    public int status = NONE;
    public Throwable exception;

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", status=" + status + ", " + currentSize + "/" + totalSize + ", file=" + filePath + "}";
    }
}
