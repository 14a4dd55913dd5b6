/*
 * Fills the title-and-text card with the stored current city's name and today's date, both read
 * from WeatherUtils rather than from the bound WeatherData.
 */
package com.smart.app.jijia.weather.homeweather.adapter.ViewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.utils.WeatherUtils;

import module.WeatherData;

/**
 * The city the home page shows, and today's date.
 */
public class LocationViewHolder extends TextCardViewHolder {

    public LocationViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(WeatherData item, int position) {
        super.onBindViewHolder(item, position);
        // The bound item is ignored, so the text follows the stored city and the clock at the
        // moment of binding.
        title.setText(WeatherUtils.getCurrentCity());
        content.setText(WeatherUtils.getTodayDate());
    }
}
