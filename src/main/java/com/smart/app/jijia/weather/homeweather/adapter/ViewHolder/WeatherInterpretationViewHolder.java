/*
 * Passes the bound data's daily forecasts to the item view, which is itself a
 * WeatherInterpretationView and does the drawing.
 */
package com.smart.app.jijia.weather.homeweather.adapter.ViewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.days.fifteen.day.view.WeatherInterpretationView;

import module.WeatherData;

/**
 * Holds the WeatherInterpretationView that sums up the 15-day forecast.
 */
public class WeatherInterpretationViewHolder extends BaseViewHolder<WeatherData> {

    public WeatherInterpretationViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(WeatherData item, int position) {
        // The cast requires the holder's item view to be a WeatherInterpretationView. The forecast
        // list is passed as it is, null included.
        super.onBindViewHolder(item, position);
        ((WeatherInterpretationView) itemView).setForecasts(item.getDailyForecasts());
    }
}
