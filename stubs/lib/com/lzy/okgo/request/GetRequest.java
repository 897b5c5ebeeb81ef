// Stand-in for OkGo 3 (com.lzy.okgo.request.GetRequest): GET with the params in the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        return newBuilder(urlWith(params)).get().build();
    }
}
