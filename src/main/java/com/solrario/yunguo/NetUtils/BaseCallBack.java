/*
 * Lets a subclass name its result type once, as its type argument, and then receive the parsed
 * value through onSuccess. The constructor reads that argument so that OkHttpManager can hand it
 * to Gson.
 */
package com.solrario.yunguo.NetUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of an OkHttpManager request, run on the main thread. The whole response body is parsed
 * with Gson into T, the type argument of the subclass.
 */
public abstract class BaseCallBack<T> {

    final Type mType;

    public BaseCallBack() {
        Type superclass = getClass().getGenericSuperclass();
        // Only the direct superclass is checked. new BaseCallBack<List<Item>>(){} yields
        // List<Item>, while a subclass of such a subclass falls back to Object, which Gson turns
        // into maps and lists.
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    /** Before the request is sent. */
    protected abstract void OnRequestBefore(Request request);

    /** The request could not be sent or had no answer. */
    protected abstract void onFailure(Call call, IOException e);

    /** An answer arrived, before it is parsed. */
    protected abstract void onResponse(Response response);

    /** A successful answer, parsed. */
    protected abstract void onSuccess(Call call, Response response, T t);

    /** An HTTP error, or an answer that could not be parsed. */
    protected abstract void onEror(Call call, int statusCode, Exception e);

    protected abstract void inProgress(int progress, long total, int id);
}
