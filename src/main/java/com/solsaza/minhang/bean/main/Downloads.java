/*
 * Gson fills this reply's status, msg and result list from the ziliao_down JSON; each Download
 * entry carries a title and a file, and callers read them only through getters.
 */
package com.solsaza.minhang.bean.main;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the ziliao_down action: the documents that can be downloaded.
 */
public class Downloads {

    private int status;
    private String msg;
    private List<Download> result;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Download> getResult() {
        return result;
    }

    public static class Download {

        /**
         * The JSON key "title" is mapped onto titleX, so the field can be renamed freely, but
         * changing the annotation's string stops the title from being parsed.
         */
        @SerializedName("title")
        private String titleX;
        private String file;

        public String getTitleX() {
            return titleX;
        }

        public String getFile() {
            return file;
        }
    }
}
