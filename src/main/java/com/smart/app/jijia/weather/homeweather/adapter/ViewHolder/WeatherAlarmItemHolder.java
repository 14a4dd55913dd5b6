/*
 * Shows one alarm as a single text: signal type and level joined with no space, a fixed alarm
 * word, then the issue text.
 */
package com.smart.app.jijia.weather.homeweather.adapter.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.bean.NowWeather;

/**
 * One weather alarm: its type, level and text.
 */
public class WeatherAlarmItemHolder extends BaseViewHolder<NowWeather.AlarmList> {

    public WeatherAlarmItemHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(NowWeather.AlarmList item, int position) {
        // The item view itself is cast to TextView, so the layout for this holder must be a bare
        // TextView.
        super.onBindViewHolder(item, position);
        ((TextView) itemView).setText(item.getSignalType() + item.getSignalLevel() + "预警  " + item.getIssueContent());
    }
}
