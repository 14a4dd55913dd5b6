/*
 * Retrofit interface for the weather backend, created by ServiceGenerator. Each call returns an
 * RxJava2 Observable wrapping the body in ApiResponse, decoded by the shared Gson. The adapter's
 * Observables are cold, so no request happens until subscription. Current, forecast and binding
 * calls pass a t query value, from which the header interceptor derives the timestamp and
 * signature headers.
 */
package weather.net;

import weather.data.CertResponseBean;
import weather.data.CommonConfigBean;
import weather.data.Weather15DayBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.smart.app.jijia.weather.bean.NowWeather;
import com.smart.app.jijia.weather.bean.Weather40DayBean;
import com.smart.app.jijia.weather.city.addition.IPLocationResult;

import weather.api.ApiResponse;

import io.reactivex.Observable;

import java.util.List;

import upload.UploadBody;

/**
 * Description: 天气相关的接口
 */
public interface WeatherService {
    /**
     * 实况天气
     */
    @GET("/api/weather/forecast/current.do")
    Observable<ApiResponse<NowWeather>> getNowWeather(@Query("t") String timestamp,
                                                          @Query("area") String locationAreaName, @Query("areaCode") String locationAreaCode,
                                                          @Query("needHour24") int needHour24);

    /**
     * The path segment is the caller's string, URL-encoded by Retrofit. With no t query, this
     * request carries no timestamp or signature header from the interceptor.
     */
    @GET("/api/nav/{applicationIdMD5}/config")
    Observable<ApiResponse<CommonConfigBean>> getBaseConfig(@Path("applicationIdMD5") String pkg);

    /**
     * 地址绑定、管理接口
     */
    @GET("/api/weather/user/bind.do")
    Observable<ApiResponse<String>> bindUser(@Query("t") String timestamp, @Query("umToken") String umToken, @Query("areaCode") String locationCode, @Query("notiSwitch") int notiSwitch);

    @POST("/api/nav/transform/data")
    Observable<ApiResponse<Void>> uploadBehavior(@Header("signature") String signature, @Header("timestamp") String timestamp, @Body UploadBody body);

    /**
     * 获取ip定位
     */
    @GET("/api/weather/utils/ipparse.do")
    Observable<ApiResponse<IPLocationResult>> getIpLocation();

    /**
     * md5 goes as a plain query value. The reply maps onto CertResponseBean's cert_md5 and cert
     * keys and, lacking t, is unsigned by the interceptor.
     */
    @GET("/api/nav/common/cert")
    Observable<ApiResponse<CertResponseBean>> getCert(@Query("md5") String md5);

    /**
     * 获取未来15天的天气预报
     * @param locationName 地区名
     */
    @GET("/api/weather/forecast/day15.do")
    Observable<ApiResponse<List<Weather15DayBean>>> get15DayWeather(@Query("t") String timestamp,
                                                                               @Query("area") String locationName,
                                                                               @Query("areaCode") String locationAreaCode);

    /**
     * 获取未来40天的天气预报
     *
     * @param locationName 地区名
     */
    @GET("/api/weather/forecast/day40.do")
    Observable<ApiResponse<List<Weather40DayBean>>> get40DayWeather(@Query("t") String timestamp,
                                                                               @Query("area") String locationName,
                                                                               @Query("areaCode") String locationAreaCode);
}
