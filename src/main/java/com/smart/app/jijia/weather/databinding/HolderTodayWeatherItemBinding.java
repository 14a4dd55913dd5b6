/*
 * Holds the views of a one-day weather item under a LinearLayout root, found by id. The views are
 * split into a day half and a night half, each with a temperature text, a weather text, an
 * ImageView and a wind text, plus tvTitle, tvSunup and tvSunset. Only bind is offered, so the
 * caller inflates the layout and passes its root in.
 */
package com.smart.app.jijia.weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Binding for holder_today_weather_item.xml.
 */
public final class HolderTodayWeatherItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTitle;
    /**
     * The day fields pair with night fields of the same kind: tvDayTemperature with
     * tvNightTemperature, tvDayWeather with tvNightWeather, ivDayWeather with ivNightWeather, and
     * tvDayWind with tvNightWind.
     */
    @NonNull
    public final TextView tvDayTemperature;
    @NonNull
    public final TextView tvSunup;
    @NonNull
    public final TextView tvDayWeather;
    @NonNull
    public final ImageView ivDayWeather;
    @NonNull
    public final TextView tvNightTemperature;
    @NonNull
    public final TextView tvSunset;
    @NonNull
    public final TextView tvNightWeather;
    @NonNull
    public final ImageView ivNightWeather;
    @NonNull
    public final TextView tvDayWind;
    @NonNull
    public final TextView tvNightWind;

    /**
     * Each id is searched once; the order of the lookups does not matter, but every id must exist
     * in the layout.
     */
    private HolderTodayWeatherItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvDayTemperature = rootView.findViewById(R.id.tv_day_temperature);
        this.tvSunup = rootView.findViewById(R.id.tv_sunup);
        this.tvDayWeather = rootView.findViewById(R.id.tv_day_weather);
        this.ivDayWeather = rootView.findViewById(R.id.iv_day_weather);
        this.tvNightTemperature = rootView.findViewById(R.id.tv_night_temperature);
        this.tvSunset = rootView.findViewById(R.id.tv_sunset);
        this.tvNightWeather = rootView.findViewById(R.id.tv_night_weather);
        this.ivNightWeather = rootView.findViewById(R.id.iv_night_weather);
        this.tvDayWind = rootView.findViewById(R.id.tv_day_wind);
        this.tvNightWind = rootView.findViewById(R.id.tv_night_wind);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderTodayWeatherItemBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new HolderTodayWeatherItemBinding((LinearLayout) rootView);
    }
}
