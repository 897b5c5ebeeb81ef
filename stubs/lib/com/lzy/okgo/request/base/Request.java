// Stand-in for OkGo 3 (com.lzy.okgo.request.base.Request): the request builder shared by GET and POST, run on OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params, boolean... isReplace) {
        this.params.put(params, isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public HttpParams getParams() {
        return params;
    }

    /** The url with the given params added to its query string. */
    protected HttpUrl urlWith(HttpParams query) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("bad url: " + url);
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> e : query.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) builder.addQueryParameter(e.getKey(), v);
        }
        return builder.build();
    }

    protected okhttp3.Request.Builder newBuilder(HttpUrl httpUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(httpUrl).tag(tag);
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) builder.header(e.getKey(), e.getValue());
        return builder;
    }

    /** Builds the OkHttp request (method, url, body). */
    public abstract okhttp3.Request generateRequest();

    /** The cache key in use: the given one, else the url with its params. */
    protected String usedCacheKey() {
        return cacheKey != null ? cacheKey : urlWith(params).toString();
    }

    /**
     * Sends the request on OkHttp's threads; the callback's steps (onStart, onCacheSuccess, onSuccess or onError, onFinish)
     * run on the main thread. Takes any callback, as raw {@code OkGo.get(url)} callers pass a typed one.
     */
    @SuppressWarnings("unchecked")
    public void execute(Callback<?> anyCallback) {
        final Callback<T> callback = (Callback<T>) anyCallback;
        final Handler main = new Handler(Looper.getMainLooper());
        final okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (final RuntimeException e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(Response.<T>error(false, null, null, e));
                    callback.onFinish();
                }
            });
            return;
        }
        // onStart runs on the calling thread before execute returns, and only once generateRequest
        // has succeeded; OkGo posts onStart to the main thread.
        callback.onStart(this);
        // Only FIRST_CACHE_THEN_REQUEST with a StringCallback reads or writes the cache here, and
        // every other cache mode acts as no cache, whereas OkGo also honours modes such as
        // REQUEST_FAILED_READ_CACHE and IF_NONE_CACHE_REQUEST.
        final boolean useCache = cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST && callback instanceof StringCallback;
        final String key = useCache ? usedCacheKey() : null;
        if (useCache) {
            final String cached = CacheManager.getInstance().get(key);
            if (cached != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCacheSuccess(Response.success(true, (T) cached, null, null));
                    }
                });
            }
        }
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                deliver(main, callback, Response.<T>error(false, call, null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> result;
                try {
                    // Any status outside 2xx becomes an error here and its body is never
                    // converted; OkGo reports only 404 and 5xx as network errors and converts the
                    // body of other codes.
                    if (!raw.isSuccessful()) {
                        result = Response.error(false, call, raw, new IOException("HTTP " + raw.code() + " " + raw.message()));
                    } else {
                        T body = callback.convertResponse(raw);
                        if (useCache && body instanceof String) CacheManager.getInstance().replace(key, (String) body);
                        result = Response.success(false, body, call, raw);
                    }
                } catch (Throwable t) {
                    result = Response.error(false, call, raw, t);
                } finally {
                    raw.close();
                }
                deliver(main, callback, result);
            }
        });
    }

    private void deliver(Handler main, final Callback<T> callback, final Response<T> response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
