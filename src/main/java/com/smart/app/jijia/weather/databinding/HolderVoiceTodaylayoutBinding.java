/*
 * Holds the views of a voice-broadcast item made of a titleText plus the broadcastText,
 * buttonsView and adContainer trio shared with the other voice bindings, all under a LinearLayout
 * root. The caller inflates the layout and hands its root to bind, the only factory here.
 */
package com.smart.app.jijia.weather.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.weather.voice.broadcast.view.BroadcastItemButtonsView;
import com.smart.app.jijia.weather.voice.broadcast.view.HighlightTextView;
import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Binding for holder_voice_todaylayout.xml.
 */
public final class HolderVoiceTodaylayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final HighlightTextView broadcastText;
    @NonNull
    public final BroadcastItemButtonsView buttonsView;
    @NonNull
    public final FrameLayout adContainer;

    /**
     * Lookups happen once at construction; the layout must contain each id used.
     */
    private HolderVoiceTodaylayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.titleText = rootView.findViewById(R.id.title_text);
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
    public static HolderVoiceTodaylayoutBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new HolderVoiceTodaylayoutBinding((LinearLayout) rootView);
    }
}
