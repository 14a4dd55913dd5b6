/*
 * Holds the views of a voice-broadcast item for air readings under a LinearLayout root. These are
 * texts for pm25, pm10 and so2, an aqiIcon image, a quality text, and the broadcastText,
 * buttonsView and adContainer trio also found in the other voice bindings. Only bind is offered,
 * so the caller passes an already inflated root.
 */
package com.smart.app.jijia.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.weather.voice.broadcast.view.BroadcastItemButtonsView;
import com.smart.app.jijia.weather.voice.broadcast.view.HighlightTextView;
import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Binding for holder_voice_airlayout.xml.
 */
public final class HolderVoiceAirlayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The three reading texts sit beside the aqiIcon image and qualityText; each is a separate
     * view set on its own.
     */
    @NonNull
    public final TextView pm25Text;
    @NonNull
    public final TextView pm10Text;
    @NonNull
    public final TextView so2Text;
    @NonNull
    public final ImageView aqiIcon;
    @NonNull
    public final TextView qualityText;
    @NonNull
    public final HighlightTextView broadcastText;
    @NonNull
    public final BroadcastItemButtonsView buttonsView;
    @NonNull
    public final FrameLayout adContainer;

    /**
     * Every field is looked up once here; all these ids must exist in the layout.
     */
    private HolderVoiceAirlayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.pm25Text = rootView.findViewById(R.id.pm25_text);
        this.pm10Text = rootView.findViewById(R.id.pm10_text);
        this.so2Text = rootView.findViewById(R.id.so2_text);
        this.aqiIcon = rootView.findViewById(R.id.aqi_icon);
        this.qualityText = rootView.findViewById(R.id.quality_text);
        this.broadcastText = rootView.findViewById(R.id.broadcast_text);
        this.buttonsView = rootView.findViewById(R.id.buttons_view);
        this.adContainer = rootView.findViewById(R.id.ad_container);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderVoiceAirlayoutBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or this cast throws.
        return new HolderVoiceAirlayoutBinding((LinearLayout) rootView);
    }
}
