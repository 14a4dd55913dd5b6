/*
 * Lists the daily forecasts of the bound WeatherData, one line a day with month/day, daytime
 * weather and the night-to-day temperature span. A tap on the card opens FortydaysActivity for the
 * region id stored in WeatherUtils.
 */
package com.smart.app.jijia.weather.homeweather.adapter.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.fortydays.FortydaysActivity;
import com.smart.app.jijia.weather.utils.WeatherUtils;

import java.util.List;

import module.WeatherData;
import weather.data.Weather15DayBean;

/**
 * The 15-day forecast, a line a day; a tap opens the 40-day forecast of the city.
 */
public class Weather15DaysViewHolder extends TextCardViewHolder {

    public Weather15DaysViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
        // The listener is set once, and it reads the region id at tap time, so it follows a city
        // chosen after the last bind.
        itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), FortydaysActivity.class);
            intent.putExtra("fortyRegionId", WeatherUtils.getCurrentRegionId());
            getContext().startActivity(intent);
        });
    }

    @Override
    public void onBindViewHolder(WeatherData item, int position) {
        super.onBindViewHolder(item, position);
        title.setText("15天天气预报  (40天趋势 >)");
        List<Weather15DayBean> days = item.getDailyForecasts();
        StringBuilder sb = new StringBuilder();
        // A null forecast list leaves the text empty. Every line after the first is preceded by a
        // newline.
        for (int i = 0; days != null && i < days.size(); i++) {
            Weather15DayBean day = days.get(i);
            String date = day.getDate();
            // date must be yyyyMMdd: substring(4, 6) is MM and substring(6, 8) is dd. A string
            // shorter than eight characters throws StringIndexOutOfBoundsException.
            sb.append(i > 0 ? "\n" : "").append(date.substring(4, 6)).append('/').append(date.substring(6, 8))
                    .append("  ").append(day.getDayWeather()).append("  ").append(range(day.getNightTemperature(), day.getDayTemperature()));
        }
        content.setText(sb);
    }
}
