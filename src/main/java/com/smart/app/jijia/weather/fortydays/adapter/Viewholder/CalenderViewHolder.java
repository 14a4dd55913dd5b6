/*
 * Binds a calendar row. Each bind finds the CalendarDateView in the item view and passes it the
 * item's whole day list and the index of the day to mark.
 */
package com.smart.app.jijia.weather.fortydays.adapter.Viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.fortydays.calendar.CalendarDateView;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.BaseViewHolder;
import com.smart.app.jijia.xin.excellentWeather.R;

import fortyday.FortyDayItem;

/**
 * The 40 days as a calendar.
 */
public class CalenderViewHolder extends BaseViewHolder<FortyDayItem> {

    public CalenderViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(FortyDayItem item, int position) {
        // The base bind runs first; the calendar then receives the new data, which makes it
        // re-measure and redraw.
        super.onBindViewHolder(item, position);
        ((CalendarDateView) itemView.findViewById(R.id.calendar_view)).setData(item.getWeatherList(), item.getIndexDay());
    }
}
