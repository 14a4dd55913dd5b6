/*
 * Base of the home cards that show a title and a text. It finds the two views once in the
 * constructor so that subclasses only set them on each bind, and it offers range for temperature
 * spans.
 */
package com.smart.app.jijia.weather.homeweather.adapter.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.app.jijia.xin.excellentWeather.R;

import module.WeatherData;

/**
 * A home card made of a title and a text (layout holder_text_card).
 */
public abstract class TextCardViewHolder extends BaseViewHolder<WeatherData> {
    protected final TextView title;
    protected final TextView content;

    public TextCardViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
        title = itemView.findViewById(R.id.card_title);
        content = itemView.findViewById(R.id.card_content);
    }

    /**
     * Joins two temperatures as low~high°, so range("3", "12") gives "3~12°". Because this is
     * string concatenation, a null part prints as "null".
     */
    static String range(String low, String high) {
        return low + "~" + high + "°";
    }
}
