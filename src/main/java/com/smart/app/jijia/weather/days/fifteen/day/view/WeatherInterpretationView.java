package com.smart.app.jijia.weather.days.fifteen.day.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import summary.ForecastSummary;
import weather.data.Weather15DayBean;

/**
 * Sums up a forecast in words: its temperature range, warmest and coldest days and its days of
 * rain or snow.
 */
public class WeatherInterpretationView extends AppCompatTextView {

    public WeatherInterpretationView(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void setForecasts(List<Weather15DayBean> days) {
        setText(days == null || days.isEmpty() ? null : "天气解读：" + new ForecastSummary(days).getBroadcastText());
    }
}
