// Stand-in for the app-server SDK's short callback: a parsed reply, or a failure with a message.
package com.moli68.library.callback;

import com.moli68.library.beans.MoBaseResult;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public abstract class SimpleCallback<T extends MoBaseResult> extends BaseCallback<T> {
    public abstract void onSucceed(T t);

    public abstract void onFailed(Exception e, String msg);

    @Override
    public void onRequestBefore() {
    }

    @Override
    public void onFailure(Request request, Exception e) {
        onFailed(e, e.getMessage());
    }

    @Override
    public void onSuccess(Response response, T t) {
        if (t == null) {
            onError(response, response.code(), new IOException("empty reply"));
        } else {
            onSucceed(t);
        }
    }

    @Override
    public void onError(Response response, int code, Exception e) {
        onFailed(e, String.valueOf(code));
    }
}
