/*
 * Turns a weather code into an icon and an AQI string into one of four levels, each of which picks
 * both an icon and a colour resource. Only code 00 picks a sun icon by day or a clear-night icon
 * by night; every other code maps the same way day and night.
 */
package icons;

import com.smart.app.jijia.weather.utils.RainSnowUtil;
import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Maps weather codes to icons, and AQI values to their level's icon and colour.
 */
public class WeatherIconMapper {

    public static int getDayIcon(String code) {
        if ("00".equals(code)) {
            return R.drawable.ic_weather_sunny;
        }
        return getCommonIcon(code);
    }

    public static int getNightIcon(String code) {
        if ("00".equals(code)) {
            return R.drawable.ic_weather_clear_night;
        }
        return getCommonIcon(code);
    }

    /**
     * A null code gets the cloudy icon; codes 18 and 53 share the fog icon, and codes without a
     * case are checked for snow before rain, with anything else cloudy.
     */
    private static int getCommonIcon(String code) {
        if (code == null) {
            return R.drawable.ic_weather_cloudy;
        }
        switch (code) {
            case "02":
                return R.drawable.ic_weather_overcast;
            case "04":
                return R.drawable.ic_weather_thunder;
            case "18":
            case "53":
                return R.drawable.ic_weather_fog;
            default:
                if (RainSnowUtil.isSnow(code)) {
                    return R.drawable.ic_weather_snow;
                }
                return RainSnowUtil.isRain(code) ? R.drawable.ic_weather_rain : R.drawable.ic_weather_cloudy;
        }
    }

    public static int getAqiIcon(String aqi) {
        int level = aqiLevel(aqi);
        return level == 0 ? R.drawable.ic_aqi_good : level == 1 ? R.drawable.ic_aqi_moderate
                : level == 2 ? R.drawable.ic_aqi_unhealthy : R.drawable.ic_aqi_bad;
    }

    public static int getAqiColor(String aqi) {
        int level = aqiLevel(aqi);
        return level == 0 ? R.color.aqi_good : level == 1 ? R.color.aqi_moderate
                : level == 2 ? R.color.aqi_unhealthy : R.color.aqi_bad;
    }

    /** 0 优 (to 50), 1 良 (to 100), 2 轻度污染 (to 150), 3 worse. */
    private static int aqiLevel(String aqi) {
        // A value that is null, empty or not an integer, such as 75.5, counts as level 0;
        // otherwise 120 gives level 2 and 151 gives 3, with each bound inclusive.
        int value;
        try {
            value = Integer.parseInt(aqi);
        } catch (NumberFormatException e) {
            return 0;
        }
        return value <= 50 ? 0 : value <= 100 ? 1 : value <= 150 ? 2 : 3;
    }
}
