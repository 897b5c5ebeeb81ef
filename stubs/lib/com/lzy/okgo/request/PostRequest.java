// Stand-in for OkGo 3 (com.lzy.okgo.request.PostRequest): POST as a form (multipart when files are added) or with a raw JSON/text/bytes/file body.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private RequestBody rawBody;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(JSONObject jsonObject) {
        rawBody = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());
        return this;
    }

    public PostRequest<T> upJson(String json) {
        rawBody = RequestBody.create(MEDIA_TYPE_JSON, json);
        return this;
    }

    public PostRequest<T> upString(String string) {
        rawBody = RequestBody.create(MEDIA_TYPE_PLAIN, string);
        return this;
    }

    public PostRequest<T> upBytes(byte[] bytes) {
        rawBody = RequestBody.create(MEDIA_TYPE_STREAM, bytes);
        return this;
    }

    public PostRequest<T> upFile(File file) {
        rawBody = RequestBody.create(MEDIA_TYPE_STREAM, file);
        return this;
    }

    /** Every file goes as one more multipart part under the same key. */
    public PostRequest<T> addFileParams(String key, List<File> files) {
        params.putFileParams(key, files);
        return this;
    }

    /** With a raw body the params go in the query string; else they make the form. */
    @Override
    public okhttp3.Request generateRequest() {
        if (rawBody != null) {
            return newBuilder(urlWith(params)).post(rawBody).build();
        }
        RequestBody body;
        // Text params and files follow the same rules as OkGo, but with a raw body set every param
        // goes into the query string here, while OkGo adds them to the url only when
        // isSpliceUrl(true) was called.
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) form.add(e.getKey(), v);
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) multipart.addFormDataPart(e.getKey(), v);
            }
            for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
                for (File f : e.getValue()) {
                    // Every file part is sent as application/octet-stream; OkGo guesses each
                    // part's type from the file's name.
                    multipart.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(MEDIA_TYPE_STREAM, f));
                }
            }
            body = multipart.build();
        }
        return newBuilder(urlWith(new HttpParams())).post(body).build();
    }
}
