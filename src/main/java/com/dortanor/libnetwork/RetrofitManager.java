/*
 * Holds one process-wide Retrofit instance and caches a generated implementation for each service
 * interface. init must run before getService, because getService calls create on the stored
 * Retrofit. Calling init again replaces the Retrofit, but services already cached stay bound to
 * the old one until clearService empties the cache.
 */
package com.dortanor.libnetwork;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    private static RetrofitManager mRetrofitManager;
    private Retrofit retrofit;
    /**
     * Keyed by interface class; each value is the proxy Retrofit created for that class.
     */
    private HashMap<Class, Object> services = new HashMap<>();

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        if (mRetrofitManager == null) {
            mRetrofitManager = new RetrofitManager();
        }
        return mRetrofitManager;
    }

    public void clearService() {
        if (services != null) {
            this.services.clear();
        }
    }

    public static <T> T getService(Class<T> serviceInstance) {
        RetrofitManager retrofitManager = RetrofitManager.getInstance();
        // A service is created on its first request and the same instance is returned afterwards.
        if (retrofitManager.services.get(serviceInstance) == null) {
            retrofitManager.services.put(serviceInstance, retrofitManager.retrofit.create(serviceInstance));
        }
        return (T) retrofitManager.services.get(serviceInstance);
    }

    public void init(String baseUrl, OkHttpClient client) {
        // Callbacks run on the main thread, as Retrofit runs them on Android; it tells Android by
        // the VM's name, which a JVM host does not give.
        retrofit = new Retrofit.Builder()
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .baseUrl(baseUrl)
                .build();
    }

    /**
     * Builds a client that logs full requests and responses, headers and bodies included, then
     * passes it to the two-argument init.
     */
    public void init(String baseUrl) {
        //拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build();
        init(baseUrl, client);
    }
}
