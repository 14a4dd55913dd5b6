/*
 * Summarizes the 40-day list in one card. bind scans every day once to find the warmest high, the
 * coldest low and the counts of rain and snow days, then writes a title and a three-line text.
 */
package com.smart.app.jijia.weather.fortydays.adapter.Viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.bean.Weather40DayBean;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.BaseViewHolder;
import com.smart.app.jijia.weather.utils.RainSnowUtil;
import com.smart.app.jijia.weather.utils.WeatherDateUtil;
import com.smart.app.jijia.xin.excellentWeather.R;

import java.util.List;

import fortyday.FortyDayItem;

/**
 * The 40-day trend in words: the warmest and coldest days and the days of rain and snow.
 */
public class FortydaysTrendViewHolder extends BaseViewHolder<FortyDayItem> {

    public FortydaysTrendViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(FortyDayItem item, int position) {
        super.onBindViewHolder(item, position);
        List<Weather40DayBean> days = item.getWeatherList();
        // Both start at the first day, so the list must hold at least one day; an empty list
        // throws at get(0).
        Weather40DayBean warmest = days.get(0), coldest = days.get(0);
        int rain = 0, snow = 0;
        for (Weather40DayBean day : days) {
            // The strict comparisons keep the earliest day on ties: highs of 20, 25, 25 pick the
            // second day. Temperatures must be integer strings for parseInt.
            warmest = Integer.parseInt(day.getHighTemp()) > Integer.parseInt(warmest.getHighTemp()) ? day : warmest;
            coldest = Integer.parseInt(day.getLowTemp()) < Integer.parseInt(coldest.getLowTemp()) ? day : coldest;
            // Only the daytime weather code is counted, and a single day can add to both counts.
            rain += RainSnowUtil.isRain(day.getDayWeatherCode()) ? 1 : 0;
            snow += RainSnowUtil.isSnow(day.getDayWeatherCode()) ? 1 : 0;
        }
        ((TextView) itemView.findViewById(R.id.card_title)).setText("40天天气趋势");
        ((TextView) itemView.findViewById(R.id.card_content)).setText("最高" + warmest.getHighTemp() + "°  "
                + WeatherDateUtil.formatDayLabel(warmest.getDate()) + "\n最低" + coldest.getLowTemp() + "°  "
                + WeatherDateUtil.formatDayLabel(coldest.getDate()) + "\n雨天" + rain + "天，雪天" + snow + "天");
    }
}
