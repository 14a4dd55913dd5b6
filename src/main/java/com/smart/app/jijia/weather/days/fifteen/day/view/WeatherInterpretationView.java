package com.smart.app.jijia.weather.days.fifteen.day.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import com.smart.app.jijia.weather.utils.RainSnowUtil;

import java.util.List;

import weather.data.Weather15DayBean;

/**
 * Sums up a forecast in words: its warmest and coldest days and how many days bring rain or snow.
 */
public class WeatherInterpretationView extends AppCompatTextView {

    public WeatherInterpretationView(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void setForecasts(List<Weather15DayBean> days) {
        if (days == null || days.isEmpty()) {
            setText(null);
            return;
        }
        Weather15DayBean warmest = days.get(0), coldest = days.get(0);
        int wet = 0;
        for (Weather15DayBean day : days) {
            if (Integer.parseInt(day.getDayTemperature()) > Integer.parseInt(warmest.getDayTemperature())) {
                warmest = day;
            }
            if (Integer.parseInt(day.getNightTemperature()) < Integer.parseInt(coldest.getNightTemperature())) {
                coldest = day;
            }
            String code = day.getDayWeatherCode();
            if (RainSnowUtil.isRain(code) || RainSnowUtil.isSnow(code)) {
                wet++;
            }
        }
        setText("天气解读：未来" + days.size() + "天最高" + warmest.getDayTemperature() + "°（" + label(warmest)
                + "），最低" + coldest.getNightTemperature() + "°（" + label(coldest) + "），"
                + (wet == 0 ? "无雨雪天气。" : "有" + wet + "天雨雪。"));
    }

    private static String label(Weather15DayBean day) {
        return Integer.parseInt(day.getDate().substring(4, 6)) + "月" + Integer.parseInt(day.getDate().substring(6, 8)) + "日";
    }
}
