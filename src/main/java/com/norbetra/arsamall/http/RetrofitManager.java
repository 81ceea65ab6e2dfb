/*
 * Builds and hands out the one Retrofit instance. It uses Gson conversion and RxJava2 call
 * adapters over an OkHttp client with fixed timeouts and a token interceptor. init must run before
 * getRetrofit, which throws otherwise. Calling init again replaces the Retrofit, but services
 * already created keep the old one. The manager object itself is created lazily with
 * double-checked locking.
 */
package com.norbetra.arsamall.http;

import android.text.TextUtils;

import com.norbetra.arsamall.manager.UserManager;
import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the app's single Retrofit instance. {@link #init(String)} builds it for the API base URL;
 * every call carries the login token (header {@value #HEADER_TOKEN}) when the user is logged in.
 */
public class RetrofitManager {

    public static final String HEADER_TOKEN = "token";

    /**
     * volatile keeps the double-checked locking in getInstance correct, so no thread sees a
     * half-built manager.
     */
    private static volatile RetrofitManager instance;
    private Retrofit retrofit;

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Timeouts are 15 s to connect, 30 s per read and 60 s per write. The write limit is the
     * longest, which suits slow multipart uploads.
     */
    public void init(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // The token is read on every request, not at init, so login and logout take
                    // effect without rebuilding the client.
                    String token = UserManager.getInstance().getUserToken();
                    if (!TextUtils.isEmpty(token)) {
                        // header() replaces any token header the call already set rather than
                        // adding a second one.
                        request = request.newBuilder().header(HEADER_TOKEN, token).build();
                    }
                    // Logs only the method and URL, not the headers, so the token stays out of the
                    // log.
                    Logger.d("%s %s", request.method(), request.url());
                    return chain.proceed(request);
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        if (retrofit == null) {
            throw new IllegalStateException("RetrofitManager.init(baseUrl) has not been called");
        }
        return retrofit;
    }
}
