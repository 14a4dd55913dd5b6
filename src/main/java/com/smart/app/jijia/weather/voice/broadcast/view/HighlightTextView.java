/*
 * Text view for a voice card that switches between the highlight colour while it is read and the
 * primary text colour otherwise.
 */
package com.smart.app.jijia.weather.voice.broadcast.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * The text of a voice card, highlighted while it is read.
 */
public class HighlightTextView extends AppCompatTextView {

    public HighlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts in the primary colour, replacing any text colour set in the layout.
        stopHighlight();
    }

    public void startHighlight() {
        setTextColor(getResources().getColor(R.color.voice_highlight));
    }

    public void stopHighlight() {
        setTextColor(getResources().getColor(R.color.text_primary));
    }
}
