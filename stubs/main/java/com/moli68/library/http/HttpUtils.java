// Stand-in for the app-server SDK's HTTP client: form posts with OkHttp to the server named by the
// system property moli.server, Gson replies into the callback's type, callbacks on the main thread.
// A member that a reply carries is kept in DataModel.
package com.moli68.library.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.moli68.library.DataModel;
import com.moli68.library.beans.MoBaseResult;
import com.moli68.library.beans.MoUpDataResult;
import com.moli68.library.callback.BaseCallback;
import com.moli68.library.util.GsonUtils;
import com.moli68.library.util.MapUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    private static final HttpUtils INSTANCE = new HttpUtils();
    private static final int REG = 1, UPDATE = 2, LOGIN = 3;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    public <T> void postRegister(BaseCallback<T> cb) {
        send("/app/reg", MapUtils.getCurrencyMap(), cb, REG);
    }

    public <T> void postUpdate(BaseCallback<T> cb) {
        send("/app/update", MapUtils.getCurrencyMap(), cb, UPDATE);
    }

    public <T> void postSendSms(String phone, String appName, String template, BaseCallback<T> cb) {
        Map<String, String> map = MapUtils.getCurrencyMap();
        map.put("phone", phone);
        map.put("sign", appName);
        map.put("template", template);
        send("/app/sms", map, cb, 0);
    }

    public <T> void postLogin(String phone, String code, String key, BaseCallback<T> cb) {
        Map<String, String> map = MapUtils.getCurrencyMap();
        map.put("phone", phone);
        map.put("code", code);
        map.put("key", key);
        send("/app/login", map, cb, LOGIN);
    }

    public <T> void postGetDocs(BaseCallback<T> cb) {
        send("/app/docs", MapUtils.getCurrencyMap(), cb, 0);
    }

    public <T> void postMsgBug(String content, String contact, String images, BaseCallback<T> cb) {
        Map<String, String> map = MapUtils.getCurrencyMap();
        map.put("msg", content);
        map.put("contact", contact);
        map.put("imgs", images);
        send("/app/bug.add", map, cb, 0);
    }

    public <T> void postGetMsgBug(BaseCallback<T> cb) {
        send("/app/bug.list", MapUtils.getCurrencyMap(), cb, 0);
    }

    /** The url's path is sent to the moli.server base. */
    public <T> void post(String url, Map<String, String> params, BaseCallback<T> cb) {
        send(HttpUrl.parse(url).encodedPath(), params, cb, 0);
    }

    private <T> void send(String path, Map<String, String> params, final BaseCallback<T> cb, final int kind) {
        final Handler main = new Handler(Looper.getMainLooper());
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        final Map<String, String> sent = params;
        final Type type = replyType(cb);
        Request request = new Request.Builder()
                .url(System.getProperty("moli.server", "http://127.0.0.1:8080") + path)
                .post(form.build()).build();
        main.post(cb::onRequestBefore);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(() -> cb.onFailure(call.request(), e));
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    main.post(() -> cb.onError(response, response.code(), new IOException("HTTP " + response.code())));
                    return;
                }
                final T t;
                try {
                    t = gson.fromJson(body, type);
                } catch (RuntimeException e) {
                    main.post(() -> cb.onError(response, response.code(), e));
                    return;
                }
                MoUpDataResult r = GsonUtils.getFromClass(body, MoUpDataResult.class);
                if (r != null && r.isIssucc()) {
                    if (kind == REG) {
                        DataModel.getDefault().setHasReg();
                    } else if (kind == UPDATE) {
                        DataModel.getDefault().setUpdata(r);
                    } else if (kind == LOGIN) {
                        DataModel.getDefault().setLogin(sent.get("phone"));
                    }
                    if (kind != UPDATE && r.getMember() != null) {
                        DataModel.getDefault().setVip(r.getMember());
                    }
                }
                main.post(() -> cb.onSuccess(response, t));
            }
        });
    }

    /** The callback's type argument; MoBaseResult for a raw callback. */
    private static Type replyType(Object cb) {
        for (Class<?> c = cb.getClass(); c != BaseCallback.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type a = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (!(a instanceof TypeVariable)) {
                    return a;
                }
            }
        }
        return MoBaseResult.class;
    }
}
