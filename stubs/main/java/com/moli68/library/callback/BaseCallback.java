// Stand-in for the app-server SDK's request callback; HttpUtils calls it on the main thread.
package com.moli68.library.callback;

import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseCallback<T> {
    public abstract void onRequestBefore();

    public abstract void onFailure(Request request, Exception e);

    public abstract void onSuccess(Response response, T t);

    public abstract void onError(Response response, int code, Exception e);
}
