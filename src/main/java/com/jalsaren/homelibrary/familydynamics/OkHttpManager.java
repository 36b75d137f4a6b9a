/*
 * Builds one Retrofit instance on first use and hands the same instance to every caller. Its
 * OkHttp client logs each call through LogInterceptor, allows 15 seconds to connect and 30 seconds
 * to read or write, lets calls return RxJava 2 types, and parses bodies with Gson.
 */
package com.jalsaren.homelibrary.familydynamics;

import com.jalsaren.homelibrary.util.LogInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One shared Retrofit on the activities' backend, with Rx2 calls and Gson-parsed beans
 * (picture uploads of CreatedynamicsActivity, RemindRepository).
 */
public class OkHttpManager {

    private static final String BASE_URL = "https://library-api.example/api/";
    private static Retrofit retrofit;

    /**
     * synchronized makes the null check and the build one atomic step, so concurrent first calls
     * still create a single instance.
     */
    public static synchronized Retrofit getRetrofitHttpClient() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new LogInterceptor())
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
