/*
 * Turns one region's weather card data into the title and spoken text of the today voice card; the
 * base holder gets the key "today" and the button label, and calls buildTitleAndText for the two
 * strings.
 */
package com.smart.app.jijia.weather.voice.broadcast.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.bean.NowWeather;

import weather.model.WeatherCardData;

/**
 * The voice card of today's weather: now, the day and the night.
 */
public class VoiceTodayViewHolder extends VoiceTextCardViewHolder {

    public VoiceTodayViewHolder(Context context, @NonNull View view, int viewType) {
        super(context, view, viewType, "today", "播报今日天气");
    }

    @Override
    String[] buildTitleAndText(WeatherCardData data) {
        NowWeather.TodayWeather today = data.getNowWeather().getToday();
        NowWeather.Current current = data.getNowWeather().getCurrent();
        // When current is null this clause is empty, so the body runs straight from the night's
        // low to 降水概率.
        String now = current == null ? "" : "当前气温" + current.getTemperature() + "度，" + current.getWindDirection() + current.getWindPower() + "，";
        // Element 0 is the title, region name plus 今日天气; element 1 is the body, which starts with
        // two spaces and puts the current-conditions clause between the night temperature and the
        // rain chance.
        return new String[]{data.getRegion().displayName + "今日天气",
                "  今天白天" + today.getDayWeather() + "，最高气温" + today.getDayTemperature() + "度，夜间" + today.getNightWeather()
                        + "，最低气温" + today.getNightTemperature() + "度，" + now + "降水概率" + today.getRainProb() + "。"};
    }
}
