/*
 * Builds the app's single Retrofit client for the weather backend and exposes the resulting
 * WeatherService. All calls share one OkHttp client. That client first runs HttpHeaderInterceptor,
 * which appends six common query parameters and may add timestamp and signature headers. A
 * User-Agent header is added unless experience mode is on. A body-level logger then records the
 * final request. The signature is an MD5 over the encoded query, the t value and the config
 * secret, which WeatherConfigModel must already hold when a signed call goes out.
 */
package weather.net;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.WeatherApplication;
import com.smart.app.jijia.weather.utils.AppUtils;
import com.smart.app.jijia.weather.utils.UserAgentUtil;

import app.weather.model.WeatherConfigModel;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import common.ChannelUtil;
import common.PreferenceStore;

import weather.data.CommonConfigBean;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {
    private final Gson gson = new GsonBuilder().excludeFieldsWithModifiers(
            Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .excludeFieldsWithoutExposeAnnotation()
            .create();
    private OkHttpClient httpClient;
    private final WeatherService weatherService;

    /**
     * BODY level logs full request and response bodies. Because it is added after the header
     * interceptor, it sees the rewritten URL and the added headers.
     */
    private HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);

    /**
     * 单例持有者，线程安全的单例
     */
    private static class SingletonHolder {
        /**
         * Created on first access to getInstance by JVM class initialisation, which runs once even
         * with concurrent callers.
         */
        private static ServiceGenerator INSTANCE = new ServiceGenerator();
    }

    public static ServiceGenerator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static WeatherService getWeatherService() {
        return getInstance().weatherService;
    }

    /**
     * The base URL is resolved once, when the singleton is created, and then fixed for every
     * WeatherService call.
     */
    private ServiceGenerator() {
        final Retrofit weatherApi = buildService(ChannelUtil.getBaseUrl("channelXIAOMI"));
        weatherService = weatherApi.create(WeatherService.class);
    }

    /**
     * Lazily creates one client under the instance lock. Every Retrofit from buildService reuses
     * it, sharing the connection pool and interceptors.
     */
    public synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            // Modern TLS, then compatible TLS, then cleartext, so both https and http base URLs
            // are accepted.
            List<ConnectionSpec> specs = new ArrayList<>();
            specs.add(ConnectionSpec.MODERN_TLS);
            specs.add(ConnectionSpec.COMPATIBLE_TLS);
            specs.add(ConnectionSpec.CLEARTEXT);

            // Connect, write and read timeouts are each 15 seconds, and only HTTP/1.1 is offered.
            // Interceptors run in the order added: headers and signature first, then logging.
            httpClient = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .connectionSpecs(specs)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .addInterceptor(new HttpHeaderInterceptor())
                    .addInterceptor(loggingInterceptor)
                    .build();

        }
        return httpClient;
    }

    /**
     * Each call makes a new Retrofit for the given base URL, sharing this Gson, the RxJava2
     * adapter and the single client.
     */
    public Retrofit buildService(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(getHttpClient())
                .build();
    }

    /**
     * 必要信息上传，请求头上添加
     */
    public static class HttpHeaderInterceptor implements Interceptor {

        /**
         * Builds a signed copy of the URL only to compute headers. The request actually sent is
         * rebuilt from the original URL by addCommonQueryParams.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originRequest = chain.request();

            HttpUrl signedUrl = originRequest.url().newBuilder()
                    .addQueryParameter("v", "1.0.0.b")
                    .addQueryParameter("vn", "1.0.0.b")
                    .addQueryParameter("m", Build.MODEL)
                    .addQueryParameter("b", Build.BRAND)
                    .addQueryParameter("ch", "xiaomi")
                    .addQueryParameter("pkg", "com.smart.app.jijia.xin.excellentWeather")
                    .build();
            // The decoded query is used only for logging; the encoded one feeds the signature.
            String query = signedUrl.query();
            String encodedQuery = signedUrl.encodedQuery();

            // t comes from the caller's query. Calls without it, such as the config, IP-location
            // and upload endpoints, get neither header here, so uploadBehavior's own timestamp and
            // signature headers stay as given.
            String timestamp = signedUrl.queryParameter("t");
            Request.Builder builder = originRequest.newBuilder();
            CommonConfigBean configBean = WeatherConfigModel.getInstance().getConfigBean();
            // secret 不写入日志
            DebugLogUtil.debugFormat("ServiceGenerator", "HttpHeaderInterceptor.intercept md5before:%s", configBean == null || configBean.secret == null ? "" : "***");
            DebugLogUtil.debugFormat("ServiceGenerator", "HttpHeaderInterceptor.intercept query1:%s", query);
            DebugLogUtil.debugFormat("ServiceGenerator", "HttpHeaderInterceptor.intercept query2:%s", encodedQuery);
            if (null != timestamp) {
                DebugLogUtil.debugFormat("ServiceGenerator", "HttpHeaderInterceptor.intercept timestamp:%s", timestamp);
                builder.header("timestamp", timestamp);
            }
            if ((null != timestamp) && null != encodedQuery) {
                // 签名：编码后的查询串 + 时间戳 + secret
                String signature = encodedQuery + timestamp + (configBean != null ? configBean.secret : "");
                // Example: for getNowWeather with t=123, the hashed string is
                // "t=123&area=…&areaCode=…&needHour24=1&v=1.0.0.b&vn=1.0.0.b&m=…&b=…&ch=xiaomi&pkg=…"
                // followed by "123" and then the secret.
                builder.header("signature", AppUtils.md5(signature));
            }
            addUserAgent(builder);
            // Runs after the headers are set on the builder, so they travel with the rebuilt URL.
            Request request = addCommonQueryParams(builder.build());
            return chain.proceed(request);
        }
    }

    /**
     * setQueryParameter removes any existing value before appending, so each of the six keys ends
     * up once, in the same order as the signed copy. The sent query therefore equals the signed
     * one when the original holds none of these keys. Method and body are copied unchanged.
     */
    private static Request addCommonQueryParams(Request originRequest) {
        HttpUrl.Builder builder = originRequest.url().newBuilder()
                .setQueryParameter("v", "1.0.0.b")
                .setQueryParameter("vn", "1.0.0.b")
                .setQueryParameter("m", Build.MODEL)
                .setQueryParameter("b", Build.BRAND)
                .setQueryParameter("ch", "xiaomi")
                .setQueryParameter("pkg", "com.smart.app.jijia.xin.excellentWeather");
        return originRequest.newBuilder()
                .method(originRequest.method(), originRequest.body())
                .url(builder.build())
                .build();
    }

    private static void addUserAgent(Request.Builder requestBuilder) {
        Context context = WeatherApplication.getInstance().getApplicationContext();
        boolean isExperienceMode = PreferenceStore.getBoolean("is_experience_mode", false);
        // In experience mode no header is set, and a null from UserAgentUtil also leaves it unset.
        // In both cases OkHttp falls back to its own default User-Agent.
        String userAgent = isExperienceMode ? null : UserAgentUtil.getUserAgent(context);
        if (userAgent != null) {
            requestBuilder.header("User-Agent", userAgent);
        }
    }
}
