/*
 * Lazily created singleton that owns one shared OkHttpClient and the default Service. The first
 * getInstance() loads the holder class, whose constructor builds a Retrofit for the default host.
 * Every Retrofit built here reuses the same Gson and the client from getClient(), which is created
 * on first use under the instance lock. All services therefore share timeouts, TLS settings and
 * logging.
 */
package com.smart.system.commonlib.network;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    static final String TAG = "ServiceGenerator";

    private final Gson GSON = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .excludeFieldsWithoutExposeAnnotation()
            .create();

    private final Service service;
    private OkHttpClient httpClient;
    private HttpLoggingInterceptor logging;


    private ServiceGenerator() {
        // 日志拦截
        logging = new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BODY);
        // GSON is already set here because field initializers run before the constructor body.
        // getRetrofitString also builds the client through getClient().
        service = getRetrofitString("https://api.example").create(Service.class);
    }

    public static ServiceGenerator getInstance() {
        return ServiceGeneratorHolder.instance;
    }

    /**
     * 全局统一 Service，用于基础接口请求
     */
    public static Service getService() {
        return getInstance().service;
    }

    public static void main(String[] args) {
        Request request = new Request.Builder()
                .url("https://asasas")
                .build();
        getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

            }
        });
    }

    /**
     * Synchronized so that concurrent first calls cannot build two clients.
     */
    public synchronized OkHttpClient getClient() {
        if (httpClient == null) {
            List<ConnectionSpec> specs = new ArrayList<>();
            specs.add(ConnectionSpec.MODERN_TLS);
            specs.add(ConnectionSpec.COMPATIBLE_TLS);
            specs.add(ConnectionSpec.CLEARTEXT);
            // Sets 15-second connect, write and read timeouts and HTTP/1.1 only. Modern or
            // compatible TLS is used, and cleartext HTTP is also allowed by the specs above.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .connectionSpecs(specs)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1));
            // Logs headers and full bodies of every request and response made through this client.
            builder.addInterceptor(new HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.BODY));
            httpClient = builder.build();
        }

        return httpClient;
    }

    // 支持Gson解析，使用自己配置的HttpClient
    public Retrofit getRetrofitString(String uriHost) {
        // Creates a new Retrofit on each call. Retrofit rejects a base URL whose path does not end
        // in "/", so a host with a path must be passed with a trailing slash.
        return new Retrofit.Builder()
                .baseUrl(uriHost)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .client(getClient())
                .build();
    }

    /**
     * Holder
     */
    private static class ServiceGeneratorHolder {
        /**
         * Initialized when the holder class is first touched, which the JVM does once and
         * thread-safely, giving lazy singleton creation without locks.
         */
        private static ServiceGenerator instance = new ServiceGenerator();
    }

    // 不同host
    public Retrofit getRetrofitString(String uriHost, String isRetrofit) {
        return new Retrofit.Builder()
                .baseUrl(uriHost)
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .client(getClient())
                .build();
    }

}
