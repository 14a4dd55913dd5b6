/*
 * Binds a holder layout built from two included layouts plus an update-time text, under a
 * LinearLayout root. The constructor hands each included view to its own binding's bind method, so
 * one bind call here produces the whole nested set.
 */
package com.smart.app.jijia.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Binding for holder_weather.xml, which includes holder_weather_current and holder_weather_alarm.
 */
public final class HolderWeatherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final HolderWeatherCurrentBinding layoutCurrent;
    @NonNull
    public final HolderWeatherAlarmBinding layoutAlarm;
    @NonNull
    public final TextView tvUpdateTime;

    private HolderWeatherBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Each included layout is found by its include id and bound by its own class; the view
        // with id layout_alarm must be a FrameLayout, because HolderWeatherAlarmBinding.bind casts
        // it to one.
        this.layoutCurrent = HolderWeatherCurrentBinding.bind(rootView.findViewById(R.id.layout_current));
        this.layoutAlarm = HolderWeatherAlarmBinding.bind(rootView.findViewById(R.id.layout_alarm));
        this.tvUpdateTime = rootView.findViewById(R.id.tv_update_time);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderWeatherBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the root is a LinearLayout.
        return new HolderWeatherBinding((LinearLayout) rootView);
    }
}
