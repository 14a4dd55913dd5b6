/*
 * Builds the 24-hour card from the NowWeather of the bound data: one line for the current weather
 * and temperature, then day and night lines from today's summary.
 */
package com.smart.app.jijia.weather.homeweather.adapter.ViewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.bean.NowWeather;

import module.WeatherData;

/**
 * The next 24 hours: now, the day and the night, from the current weather.
 */
public class Weather24HViewHolder extends TextCardViewHolder {

    public Weather24HViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(WeatherData item, int position) {
        super.onBindViewHolder(item, position);
        title.setText("24小时天气");
        // getNowWeather() is used without a check, so the bound item must carry a NowWeather; only
        // current and today may be null.
        NowWeather.Current current = item.getNowWeather().getCurrent();
        NowWeather.TodayWeather today = item.getNowWeather().getToday();
        StringBuilder sb = new StringBuilder();
        if (current != null) {
            sb.append("现在  ").append(current.getWeather()).append("  ").append(current.getTemperature()).append("°");
        }
        // When current is null the text starts with a newline before the day line. When both are
        // null the content is set to empty.
        if (today != null) {
            sb.append("\n白天  ").append(today.getDayWeather()).append("  ").append(today.getDayTemperature()).append("°")
                    .append("\n夜间  ").append(today.getNightWeather()).append("  ").append(today.getNightTemperature()).append("°");
        }
        content.setText(sb);
    }
}
