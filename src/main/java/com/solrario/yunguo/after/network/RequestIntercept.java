/*
 * Adds authentication fields to requests bound for the app's own server before they go out. Form
 * posts get the fields merged into a rebuilt FormBody; every other request gets them on the URL.
 */
package com.solrario.yunguo.after.network;

import com.solrario.yunguo.base.MyApplication;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestIntercept implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Plain substring test on the full URL string. Requests to other hosts proceed unsigned.
        if(chain.request().url().toString().contains(MyApplication.IP_BASE_URL)) {
            if(request.body() instanceof FormBody) {
                // The rebuilt body starts with the signing fields and then the original fields.
                // .post() keeps the method as POST.
                FormBody formBody = Signer.addForm((FormBody)request.body());
                //构造一个新的Request
                return chain.proceed(request.newBuilder().post(formBody).build());
            } else {
                return chain.proceed(Signer.addParam(request));
            }
        }
        return chain.proceed(request);
    }
}
