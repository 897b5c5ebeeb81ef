// Stand-in for OkGo 3 (com.lzy.okgo.model.HttpParams): request parameters, sent in the query (GET) or the form (POST).
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams {

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    /**
     * Holds plain Files; OkGo keeps FileWrapper entries in this map.
     */
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    /** A null value is dropped; isReplace (default true) replaces an earlier value of the key, false adds one more. */
    public void put(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return;
        List<String> values = urlParamsMap.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, long value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, float value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, double value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, boolean value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(Map<String, String> params, boolean... isReplace) {
        if (params == null) return;
        for (Map.Entry<String, String> e : params.entrySet()) put(e.getKey(), e.getValue(), isReplace);
    }

    public void putFileParams(String key, List<File> files) {
        if (key == null || files == null) return;
        List<File> list = fileParamsMap.get(key);
        if (list == null) {
            list = new ArrayList<>();
            fileParamsMap.put(key, list);
        }
        for (File f : files) if (f != null) list.add(f);
    }

    /**
     * Appends the other's values to each key; OkGo's HttpParams uses putAll, so a key present in
     * both takes the other's list.
     */
    public void put(HttpParams other) {
        if (other == null) return;
        for (Map.Entry<String, List<String>> e : other.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) put(e.getKey(), v, false);
        }
        for (Map.Entry<String, List<File>> e : other.fileParamsMap.entrySet()) putFileParams(e.getKey(), e.getValue());
    }

    public void remove(String key) {
        urlParamsMap.remove(key);
        fileParamsMap.remove(key);
    }

    public void clear() {
        urlParamsMap.clear();
        fileParamsMap.clear();
    }

    @Override
    public String toString() {
        return urlParamsMap.toString() + (fileParamsMap.isEmpty() ? "" : " files " + fileParamsMap);
    }
}
