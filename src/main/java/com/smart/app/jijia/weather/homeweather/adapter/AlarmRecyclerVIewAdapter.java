/*
 * Shows every item in one weather-alarm row layout, using the binding, recycling and listener
 * wiring inherited from BaseMultiItemAdapter. A bind with payloads skips the full rebind and only
 * passes the payloads to the holder.
 */
package com.smart.app.jijia.weather.homeweather.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.BaseViewHolder;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.WeatherAlarmItemHolder;
import com.smart.app.jijia.xin.excellentWeather.R;

import java.util.List;

public class AlarmRecyclerVIewAdapter extends BaseMultiItemAdapter {

    public AlarmRecyclerVIewAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position, @NonNull List<Object> payloads) {
        // With no payloads the base bind runs, which also sets the holder's adapter and listener;
        // with payloads only bindPayloads runs, so the adapter and listener from an earlier full
        // bind stay in place.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.bindPayloads(items.get(position), position, payloads);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.holder_weather_alarm_item, parent, false);
        // The viewType handed to the holder is the RecyclerView default from getItemViewType,
        // since no override here changes it.
        return new WeatherAlarmItemHolder(context, itemView, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return  super.getItemViewType(position);
    }
}
