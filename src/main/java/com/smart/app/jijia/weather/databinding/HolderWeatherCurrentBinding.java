/*
 * Holds direct references to the current-weather card's views, so callers can set text and images
 * without repeated lookups. The static bind method casts the given root to LinearLayout, and the
 * constructor resolves every child by id once. getRoot hands back that same root.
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
 * Binding for holder_weather_current.xml.
 */
public final class HolderWeatherCurrentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout aqiLayout;
    @NonNull
    public final TextView ivVoiceBroadcast;
    @NonNull
    public final TextView tvAqi;
    @NonNull
    public final ImageView ivAqi;
    @NonNull
    public final TextView tvTemperature;
    @NonNull
    public final TextView tvWeather;
    @NonNull
    public final TextView tvHeatIndex;
    @NonNull
    public final TextView tvWind;
    @NonNull
    public final TextView tvHumidity;
    @NonNull
    public final ImageView ivWeather;

    /**
     * Each lookup searches the root's whole subtree, so these ids must be unique within this card.
     * The fields are final and are assigned only here.
     */
    private HolderWeatherCurrentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.aqiLayout = rootView.findViewById(R.id.aqi_layout);
        this.ivVoiceBroadcast = rootView.findViewById(R.id.iv_voice_broadcast);
        this.tvAqi = rootView.findViewById(R.id.tv_aqi);
        this.ivAqi = rootView.findViewById(R.id.iv_aqi);
        this.tvTemperature = rootView.findViewById(R.id.tv_temperature);
        this.tvWeather = rootView.findViewById(R.id.tv_weather);
        this.tvHeatIndex = rootView.findViewById(R.id.tv_heat_index);
        this.tvWind = rootView.findViewById(R.id.tv_wind);
        this.tvHumidity = rootView.findViewById(R.id.tv_humidity);
        this.ivWeather = rootView.findViewById(R.id.iv_weather);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderWeatherCurrentBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout; any other view type throws ClassCastException at this
        // cast, before any lookup runs.
        return new HolderWeatherCurrentBinding((LinearLayout) rootView);
    }
}
