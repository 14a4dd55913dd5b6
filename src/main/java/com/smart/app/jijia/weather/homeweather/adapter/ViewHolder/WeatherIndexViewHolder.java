/*
 * Shows the air-quality card: AQI and quality on the first line, then PM2.5, PM10 and SO2, all
 * from the AQIInfo of the bound NowWeather.
 */
package com.smart.app.jijia.weather.homeweather.adapter.ViewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.bean.NowWeather;

import module.WeatherData;

/**
 * The air quality indices of the current weather.
 */
public class WeatherIndexViewHolder extends TextCardViewHolder {

    public WeatherIndexViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(WeatherData item, int position) {
        super.onBindViewHolder(item, position);
        title.setText("空气质量指数");
        NowWeather.AQIInfo aqi = item.getNowWeather().getAqiInfo();
        // With no AQIInfo the content is not set, so a recycled holder keeps the text from its
        // previous bind while the title is reset.
        if (aqi != null) {
            content.setText("AQI " + aqi.getAqi() + "  " + aqi.getQuality() + "\nPM2.5  " + aqi.getPm2p5()
                    + "    PM10  " + aqi.getPm10() + "    SO2  " + aqi.getSo2());
        }
    }
}
