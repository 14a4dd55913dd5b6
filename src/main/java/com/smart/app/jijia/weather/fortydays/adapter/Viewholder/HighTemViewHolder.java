/*
 * Fills one row of a day list from the item's single day: a date label, a daytime weather icon,
 * the weather text and a temperature range string.
 */
package com.smart.app.jijia.weather.fortydays.adapter.Viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.bean.Weather40DayBean;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.BaseViewHolder;
import com.smart.app.jijia.weather.utils.WeatherDateUtil;
import com.smart.app.jijia.xin.excellentWeather.R;

import fortyday.FortyDayItem;
import icons.WeatherIconMapper;

/**
 * One day's row: its date, weather and low to high temperature.
 */
public class HighTemViewHolder extends BaseViewHolder<FortyDayItem> {

    public HighTemViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(FortyDayItem item, int position) {
        super.onBindViewHolder(item, position);
        // This row reads one day, unlike the calendar and trend rows, which read the whole list.
        // The range string receives the low temperature first, then the high.
        Weather40DayBean day = item.getWeatherBean();
        ((TextView) itemView.findViewById(R.id.tv_date)).setText(WeatherDateUtil.formatDayLabel(day.getDate()));
        ((ImageView) itemView.findViewById(R.id.img_weather)).setImageResource(WeatherIconMapper.getDayIcon(day.getDayWeatherCode()));
        ((TextView) itemView.findViewById(R.id.tv_weather)).setText(day.getWeatherText());
        ((TextView) itemView.findViewById(R.id.tv_tem)).setText(getContext().getString(R.string.temperature_range, day.getLowTemp(), day.getHighTemp()));
    }
}
