/*
 * Holds the views of one voice-broadcast item under a LinearLayout root: four line texts, a
 * HighlightTextView for the broadcast text, a BroadcastItemButtonsView and a FrameLayout
 * container. The other voice item bindings share the last three field names and types. Only bind
 * exists, so the caller supplies an inflated root.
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
 * Binding for holder_voice_15dayslayout.xml.
 */
public final class HolderVoice15dayslayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The four line texts are separate views, each set on its own.
     */
    @NonNull
    public final TextView firstLineText;
    @NonNull
    public final TextView secondLineText;
    @NonNull
    public final TextView thirdLineText;
    @NonNull
    public final TextView fourthLineText;
    @NonNull
    public final HighlightTextView broadcastText;
    @NonNull
    public final BroadcastItemButtonsView buttonsView;
    @NonNull
    public final FrameLayout adContainer;

    /**
     * Lookups happen once; each id must be present in the layout for its field to hold a view.
     */
    private HolderVoice15dayslayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.firstLineText = rootView.findViewById(R.id.first_line_text);
        this.secondLineText = rootView.findViewById(R.id.second_line_text);
        this.thirdLineText = rootView.findViewById(R.id.third_line_text);
        this.fourthLineText = rootView.findViewById(R.id.fourth_line_text);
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
    public static HolderVoice15dayslayoutBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the root is a LinearLayout.
        return new HolderVoice15dayslayoutBinding((LinearLayout) rootView);
    }
}
