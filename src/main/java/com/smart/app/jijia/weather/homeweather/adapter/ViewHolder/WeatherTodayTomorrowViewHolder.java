/*
 * Shows at most the first two daily forecasts as lines labelled today and tomorrow, each with
 * daytime weather and the night-to-day temperature span.
 */
package com.smart.app.jijia.weather.homeweather.adapter.ViewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

import module.WeatherData;
import weather.data.Weather15DayBean;

/**
 * Today's and tomorrow's weather, from the 15-day forecast.
 */
public class WeatherTodayTomorrowViewHolder extends TextCardViewHolder {

    public WeatherTodayTomorrowViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(WeatherData item, int position) {
        super.onBindViewHolder(item, position);
        title.setText("今明天气");
        List<Weather15DayBean> days = item.getDailyForecasts();
        StringBuilder sb = new StringBuilder();
        String[] names = {"今天", "明天"};
        // Math.min bounds the loop by both the list size and the two names. One forecast gives one
        // line, a null or empty list gives an empty text, and days after the second are ignored.
        for (int i = 0; days != null && i < Math.min(2, days.size()); i++) {
            Weather15DayBean day = days.get(i);
            sb.append(i > 0 ? "\n" : "").append(names[i]).append("  ").append(day.getDayWeather())
                    .append("  ").append(range(day.getNightTemperature(), day.getDayTemperature()));
        }
        content.setText(sb);
    }
}
