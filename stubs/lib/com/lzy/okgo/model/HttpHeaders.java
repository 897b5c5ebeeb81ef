// Stand-in for OkGo 3 (com.lzy.okgo.model.HttpHeaders): headers added to a request.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public HttpHeaders(String key, String value) {
        put(key, value);
    }

    public void put(String key, String value) {
        if (key != null && value != null) headersMap.put(key, value);
    }

    public void put(HttpHeaders headers) {
        if (headers != null) headersMap.putAll(headers.headersMap);
    }

    public void put(Map<String, String> headers) {
        if (headers != null) for (Map.Entry<String, String> e : headers.entrySet()) put(e.getKey(), e.getValue());
    }

    public String get(String key) {
        return headersMap.get(key);
    }

    public void remove(String key) {
        headersMap.remove(key);
    }

    @Override
    public String toString() {
        return headersMap.toString();
    }
}
