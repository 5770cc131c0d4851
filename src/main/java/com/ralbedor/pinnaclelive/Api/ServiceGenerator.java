package com.ralbedor.pinnaclelive.Api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services for the ordering server. API_BASE_URL is a setting: it defaults to
 * the ordering server on this machine's loopback, and a test points it at its own server.
 * Callbacks run on the main thread, because every caller updates its views from them.
 */
public class ServiceGenerator {
    /**
     * createService reads this on every call, so a change only reaches services created after it.
     */
    public static String API_BASE_URL = "http://127.0.0.1:8089/";

    public static <S> S createService(Class<S> serviceClass) {
        // Retrofit callbacks are posted through this handler, so every Callback method runs on the
        // main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
        // Each call builds a new Retrofit instance.
        return retrofit.create(serviceClass);
    }
}
