/*
 * Turns Retrofit's two callback paths into three hooks that a subclass overrides as needed, each
 * doing nothing by default. A parsed body whose isSuccessful is true sends its data to onSuccess.
 * Every other outcome calls onFail with a status and a message. onComplete runs last on both
 * paths.
 */
package com.dortanor.libnetwork;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class BaseCallback<DATA, T extends BaseModel<DATA>> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (body != null && body.isSuccessful()) {
            //请求接口返回成功状态，并获取到数据
            onSuccess(body.getData());
        } else {
            // Retrofit gives a null body for non-2xx replies, so that case is reported as status
            // 800 instead of reading fields from null.
            onFail(body == null ? 800 : body.getStatus(), body == null ? "获取数据为空" : body.getMessage());
        }
        onComplete();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
        // Each failure type maps to its own onFail code: HTTP errors keep their code, with a
        // separate message for 5xx, timeouts use 800, parse errors 600, anything else 700.
        if (t instanceof HttpException) { //网络错误,状态码4xx，5xx
            int status = ((HttpException) t).code();
            if (status >= 500 && status <= 599) { //状态码5xx
                onFail(status, "服务器开小差了");
            } else {
                onFail(status, "网络错误,请检查网络");
            }
            t.printStackTrace();
        } else if (t instanceof SocketTimeoutException) { //代表请求超时
            onFail(800, "请求数据超时,请重试");
        } else if (t instanceof JsonParseException || t instanceof JSONException || t instanceof ParseException) {//代表数据解析异常
            t.printStackTrace();
            onFail(600, "数据解析失败,请联系管理员");
        } else {
            onFail(700, "未知错误,请联系管理员");
        }
        onComplete();
    }
    //请求结束
    public void onComplete() {
    }
    //请求失败
    public void onFail(int status, String message) {
    }
    //请求成功
    public void onSuccess(DATA data) {
    }
}
