/*
 * Builds form-POST and GET requests, sends them on one shared OkHttpClient and reports the outcome
 * to a BaseCallBack. Network work and body reading run on OkHttp's threads. Every callback after
 * OnRequestBefore is posted to the main thread, where deliver chooses between error and success
 * and parses with the callback's mType.
 */
package com.solrario.yunguo.NetUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solrario.yunguo.after.network.AuthCheckIntercept;
import com.solrario.yunguo.after.network.LogInterceptor;
import com.solrario.yunguo.after.network.RequestIntercept;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's HTTP client: form POSTs and GETs whose answers reach a BaseCallBack on the main thread.
 * Requests to the tenant are signed (RequestIntercept) and an expired session sends the user back
 * to login (AuthCheckIntercept).
 */
public class OkHttpManager {

    /**
     * Created once, on first use, by getOkHttpClient and then shared by every request, so all
     * requests share its connection pool and interceptors.
     */
    private static OkHttpClient client;
    private static OkHttpManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public OkHttpManager(Context context) {
    }

    /**
     * Lazily creates the single instance; synchronized so that concurrent first calls get the same
     * one.
     */
    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager(null);
        }
        return instance;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            // Application interceptors run in the order they are added, so LogInterceptor sees
            // each request before RequestIntercept alters it, and sees each response after
            // AuthCheckIntercept has handled it.
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new LogInterceptor())
                    .addInterceptor(new RequestIntercept())
                    .addInterceptor(new AuthCheckIntercept())
                    .build();
        }
        return client;
    }

    /**
     * POSTs the params as a form; a null value is sent as "null".
     */
    public <T> void postRequest(String url, BaseCallBack<T> callBack, Map<?, ?> params) {
        FormBody.Builder form = new FormBody.Builder();
        // A null map still sends a POST, with an empty form body.
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                form.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        request(new Request.Builder().url(url).post(form.build()).build(), callBack);
    }

    public <T> void getRequest(String url, BaseCallBack<T> callBack) {
        request(new Request.Builder().url(url).get().build(), callBack);
    }

    private <T> void request(Request request, BaseCallBack<T> callBack) {
        // Runs synchronously on the caller's thread, before the call is queued.
        callBack.OnRequestBefore(request);
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callBack.onFailure(call, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body is read here, off the main thread, because string() does network
                    // I/O and consumes the body; an absent body counts as empty text.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    handler.post(() -> callBack.onFailure(call, e));
                    return;
                }
                handler.post(() -> deliver(call, response, body, callBack));
            }
        });
    }

    private <T> void deliver(Call call, Response response, String body, BaseCallBack<T> callBack) {
        callBack.onResponse(response);
        // A non-2xx status goes to onEror with a null exception, and the body is not parsed.
        if (!response.isSuccessful()) {
            callBack.onEror(call, response.code(), null);
            return;
        }
        T data;
        try {
            // Gson returns null for empty text, so a successful empty answer reaches onSuccess
            // with null.
            data = gson.fromJson(body, callBack.mType);
        } catch (JsonParseException e) {
            callBack.onEror(call, response.code(), e);
            return;
        }
        callBack.onSuccess(call, response, data);
    }
}
