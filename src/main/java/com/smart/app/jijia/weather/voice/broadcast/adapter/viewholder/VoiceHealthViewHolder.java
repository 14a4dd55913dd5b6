/*
 * Builds the health card's title and spoken text from the dress and ultraviolet indices of the
 * card's NowWeather, skipping any index that is missing.
 */
package com.smart.app.jijia.weather.voice.broadcast.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.bean.LifeCondition;

import weather.model.WeatherCardData;

/**
 * The voice card of health advice: the dress and ultraviolet indices.
 */
public class VoiceHealthViewHolder extends VoiceTextCardViewHolder {

    public VoiceHealthViewHolder(Context context, @NonNull View view, int viewType) {
        // "health" is the model tag in this card's analytics events, and the last string is the
        // idle button label.
        super(context, view, viewType, "health", "播报健康提醒");
    }

    @Override
    String[] buildTitleAndText(WeatherCardData data) {
        LifeCondition life = data.getNowWeather().getLifeIndex();
        // The text starts with two spaces. With no indices it stays just those spaces, and the
        // base class still stores that as the speech text.
        StringBuilder text = new StringBuilder("  ");
        if (life != null && life.getDress() != null) {
            text.append("穿衣指数").append(life.getDress().getTitle()).append("，").append(life.getDress().getDesc());
        }
        if (life != null && life.getUltraviolet() != null) {
            text.append("紫外线").append(life.getUltraviolet().getTitle()).append("，").append(life.getUltraviolet().getDesc());
        }
        return new String[]{"健康提醒", text.toString()};
    }
}
