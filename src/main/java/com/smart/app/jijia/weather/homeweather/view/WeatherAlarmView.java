/*
 * A RecyclerView with a vertical linear layout that lists alarms through one
 * AlarmRecyclerVIewAdapter created together with the view.
 */
package com.smart.app.jijia.weather.homeweather.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.weather.bean.NowWeather;
import com.smart.app.jijia.weather.homeweather.adapter.AlarmRecyclerVIewAdapter;

import java.util.List;

/**
 * The list of the current weather alarms.
 */
public class WeatherAlarmView extends RecyclerView {
    private final AlarmRecyclerVIewAdapter adapter;

    /**
     * This two-argument constructor is the one used when the view is inflated from XML.
     */
    public WeatherAlarmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new AlarmRecyclerVIewAdapter(context);
        setAdapter(adapter);
    }

    public void setAlarmList(List<NowWeather.AlarmList> alarms) {
        // The list goes straight to the adapter; the view keeps no reference of its own.
        adapter.setData(alarms);
    }
}
