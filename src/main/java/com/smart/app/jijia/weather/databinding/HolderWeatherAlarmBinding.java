/*
 * Wraps a layout whose FrameLayout root holds one WeatherAlarmView found by id.
 * HolderWeatherBinding calls bind on its included alarm layout to get one.
 */
package com.smart.app.jijia.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.weather.homeweather.view.WeatherAlarmView;
import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Binding for holder_weather_alarm.xml.
 */
public final class HolderWeatherAlarmBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final WeatherAlarmView alarmView;

    private HolderWeatherAlarmBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        // Found once here; the id must be inside the given root.
        this.alarmView = rootView.findViewById(R.id.alarm_view);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderWeatherAlarmBinding bind(@NonNull View rootView) {
        // The root passed in must be a FrameLayout, or this cast throws.
        return new HolderWeatherAlarmBinding((FrameLayout) rootView);
    }
}
