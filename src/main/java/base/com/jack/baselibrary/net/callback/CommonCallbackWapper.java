package base.com.jack.baselibrary.net.callback;

import com.lzy.okgo.model.Response;

/**
 * Callback handed to MyNet: onSucess gets the server's reply, onError the failed request
 * (no reply, or an HTTP error). Both run on the main thread.
 */
public abstract class CommonCallbackWapper<T> {

    public abstract void onSucess(T t);

    public abstract void onError(Response response);
}
