package weather.net;

import weather.data.CertResponseBean;
import weather.data.CommonConfigBean;
import weather.data.Weather15DayBean;

import c6.a_2;
import c6.f_2;
import c6.i_2;
import c6.o_2;
import c6.s_2;
import c6.t_2;

import com.smart.app.jijia.weather.bean.NowWeather;
import com.smart.app.jijia.weather.bean.Weather40DayBean;
import com.smart.app.jijia.weather.city.addition.IPLocationResult;
import com.smart.app.jijia.weather.net.network.resp.Result;

import weather.response.ApiResponse;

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
    @f_2("/api/weather/forecast/current.do")
    Observable<ApiResponse<NowWeather>> getCurrentWeather(@t_2("t") String umToken,
                                                          @t_2("area") String locationAreaName, @t_2("areaCode") String locationAreaCode,
                                                          @t_2("needHour24") int needHour24);

    @f_2("/api/nav/{applicationIdMD5}/config")
    Observable<ApiResponse<CommonConfigBean>> getNavConfig(@s_2("applicationIdMD5") String pkg);

    /**
     * 地址绑定、管理接口
     */
    @f_2("/api/weather/user/bind.do")
    Observable<Result<String>> bindUser(@t_2("t") String umToken, @t_2("umToken") String umExtToken, @t_2("areaCode") String locationCode, @t_2("notiSwitch") int notiSwitch);

    @o_2("/api/nav/transform/data")
    Observable<ApiResponse<Void>> uploadNavData(@i_2("signature") String signature, @i_2("timestamp") String timestamp, @a_2 UploadBody body);

    /**
     * 获取ip定位
     */
    @f_2("/api/weather/utils/ipparse.do")
    Observable<Result<IPLocationResult>> getIpLocation();

    @f_2("/api/nav/common/cert")
    Observable<ApiResponse<CertResponseBean>> getCert(@t_2("md5") String md5);

    /**
     * 获取未来15天的天气预报
     * @param locationName 地区名
     */
    @f_2("/api/weather/forecast/day15.do")
    Observable<ApiResponse<List<Weather15DayBean>>> getDay15Forecast(@t_2("t") String umToken,
                                                                               @t_2("area") String locationName,
                                                                               @t_2("areaCode") String locationId);

    /**
     * 获取未来40天的天气预报
     *
     * @param locationName 地区名
     */
    @f_2("/api/weather/forecast/day40.do")
    Observable<ApiResponse<List<Weather40DayBean>>> getDay40Forecast(@t_2("t") String umToken,
                                                                               @t_2("area") String locationName,
                                                                               @t_2("areaCode") String locationId);
}
