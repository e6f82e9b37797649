/*
 * Logs the URL of each outgoing request under a GET-labelled tag, whatever the method, to two
 * loggers. It then forwards the request unchanged.
 */
package com.solrario.yunguo.after.network;

import com.solrario.yunguo.Utils.LogUtils;
import com.solrario.yunguo.after.utils.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String loggedUrl = chain.request().url().toString();
        // 日志中不输出真实的 token
        if (loggedUrl.contains("?")) {
            // Only the logged string gets the masked placeholder; the request sent on is not
            // modified.
            loggedUrl += "&user_token=***";
        } else {
            loggedUrl += "?user_token=***";
        }

            Logger.getInstance().e("okhttp>>GET", loggedUrl);
            LogUtils.e("===lcy===", loggedUrl);


        return chain.proceed(request);
    }

}
