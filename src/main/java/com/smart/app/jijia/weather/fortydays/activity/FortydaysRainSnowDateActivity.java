/*
 * Filters the 40-day list down to days with rain or snow and shows them as rows of type 7 under
 * the rain-and-snow title.
 */
package com.smart.app.jijia.weather.fortydays.activity;

import com.smart.app.jijia.weather.bean.Weather40DayBean;
import com.smart.app.jijia.weather.utils.RainSnowUtil;
import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * The days with rain or snow, by day or by night.
 */
public class FortydaysRainSnowDateActivity extends FortyDayListActivity {

    @Override
    String extraKey() {
        return "fortyRainSnowData";
    }

    @Override
    int titleRes() {
        return R.string.forty_rain_snow_title;
    }

    @Override
    int itemType() {
        return 7;
    }

    @Override
    boolean accepts(Weather40DayBean day) {
        // A day is kept if either its day or its night weather code counts as rain or as snow, so
        // a dry day with snow at night still appears.
        return RainSnowUtil.isRain(day.getDayWeatherCode()) || RainSnowUtil.isRain(day.getNightWeatherCode())
                || RainSnowUtil.isSnow(day.getDayWeatherCode()) || RainSnowUtil.isSnow(day.getNightWeatherCode());
    }
}
