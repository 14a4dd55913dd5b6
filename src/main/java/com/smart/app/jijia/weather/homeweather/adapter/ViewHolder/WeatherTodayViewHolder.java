/*
 * Binds the "today" card of the home weather list from a WeatherData item. It shows a dated title,
 * then day and night temperature, sunrise, sunset, conditions and icons from the now-weather's
 * today block. Day and night wind come from the first entry of the daily forecast list.
 * onBindViewHolder passes the item to the base class, then calls bindToday only when the item and
 * its now-weather are non-null, and the bind helpers read the item back through getItem(). Tapping
 * the card logs an analytics event and navigates to the current region, and each attach to the
 * window reports an exposure.
 */
package com.smart.app.jijia.weather.homeweather.adapter.ViewHolder;

import weather.data.Weather15DayBean;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.activity.MainActivity;
import com.smart.app.jijia.weather.analysis.DataMap;
import com.smart.app.jijia.weather.bean.NowWeather;
import com.smart.app.jijia.weather.databinding.HolderTodayWeatherItemBinding;
import com.smart.app.jijia.weather.utils.WeatherUtils;

import java.util.List;

import icons.WeatherIconMapper;
import stats.Analytics;
import module.WeatherData;

public class WeatherTodayViewHolder extends BaseViewHolder<WeatherData> {

    final HolderTodayWeatherItemBinding binding;

    public WeatherTodayViewHolder(Context context, @NonNull View itemView, int type) {
        super(context, itemView, type);
        binding = HolderTodayWeatherItemBinding.bind(itemView);
        // The tap acts only when the holder's context is a MainActivity; in any other host the
        // click does nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof MainActivity) {
                    Analytics.onEvent("model_click", DataMap.create().put("page", "index")
                            .put("sence", "today_item"));
                    ((MainActivity) getContext()).navigateToRegion(WeatherUtils.getCurrentRegionId(), false);
                }
            }
        });
    }

    /**
     * The title, today's weather and today's wind.
     */
    private void bindToday() {
        // The title is today's date wrapped in fixed text, with no separator added around the
        // date.
        binding.tvTitle.setText("今天" + WeatherUtils.getTodayDate() + "天气预报");
        bindTodayWeather();
        bindForecast();
    }

    private void bindTodayWeather() {
        // A missing today block leaves the day and night views as they were last set, and
        // bindForecast still runs afterwards.
        if (getItem().getNowWeather().getToday() == null) {
            return;
        }

        NowWeather.TodayWeather todayWeather = getItem().getNowWeather().getToday();

        // A day temperature of 25 shows as "白天 25°"; the night line below follows the same pattern
        // with "夜间".
        binding.tvDayTemperature.setText("白天 " + todayWeather.getDayTemperature() + "°");
        binding.tvSunup.setText(todayWeather.getSunup());
        binding.tvDayWeather.setText(todayWeather.getDayWeather());
        // Icons are picked from the weather codes, using the day mapping for the day half and the
        // night mapping for the night half.
        binding.ivDayWeather.setImageResource(WeatherIconMapper.getDayIcon(todayWeather.getDayWeatherCode()));

        binding.tvNightTemperature.setText("夜间 " + todayWeather.getNightTemperature() + "°");
        binding.tvSunset.setText(todayWeather.getSunset());
        binding.tvNightWeather.setText(todayWeather.getNightWeather());
        binding.ivNightWeather.setImageResource(WeatherIconMapper.getNightIcon(todayWeather.getNightWeatherCode()));
    }

    private void bindForecast() {
        List<Weather15DayBean> dailyForecasts = getItem().getDailyForecasts();
        if (dailyForecasts == null || dailyForecasts.isEmpty()) {
            return;
        }

        // The first forecast entry is taken as today; an empty list or a null first entry leaves
        // both wind views unchanged.
        Weather15DayBean todayDailyForecast = dailyForecasts.get(0);
        if (todayDailyForecast == null) {
            return;
        }

        String dayWindDirection = todayDailyForecast.getDayWindDirection();
        // A null direction or power is replaced by "-" so the text reads e.g. "- 3级" instead of
        // "null 3级", since Java string concatenation prints null as "null".
        if (dayWindDirection == null) {
            dayWindDirection = "-";
        }
        String dayWindPower = todayDailyForecast.getDayWindPower();
        if (dayWindPower == null) {
            dayWindPower = "-";
        }
        binding.tvDayWind.setText(dayWindDirection + " " + dayWindPower);

        String nightWindDirection = todayDailyForecast.getNightWindDirection();
        if (nightWindDirection == null) {
            nightWindDirection = "-";
        }
        String nightWindPower = todayDailyForecast.getNightWindPower();
        if (nightWindPower == null) {
            nightWindPower = "-";
        }
        binding.tvNightWind.setText(nightWindDirection + " " + nightWindPower);
    }

    @Override
    public void onBindViewHolder(WeatherData item, int position) {
        // The base-class call runs before the null check, so it receives the item even when
        // nothing is bound.
        super.onBindViewHolder(item, position);

        DebugLogUtil.debug(logTag, "onBindViewHolder" + (item == null ? null : item.getNowWeather()));
        if (item == null || item.getNowWeather() == null) {
            return;
        }

        bindToday();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // An exposure is reported on every attach, so scrolling the card off and back on reports
        // it again.
        notifyItemExposure();
        DebugLogUtil.debug(logTag, "onViewAttachedToWindow" + getItem().getNowWeather());
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        DebugLogUtil.debug(logTag, "onViewDetachedFromWindow");
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.debug(logTag, "onViewRecycled");
    }
}
