/*
 * Links the voice broadcast screen to its activity. bind casts the root and finds the RecyclerView
 * once, and setActivity wires the back and play-all buttons to the activity's methods.
 */
package com.smart.app.jijia.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.weather.voice.broadcast.VoiceBroadcastActivity;
import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Binding for voice_activity_voice_broadcast.xml: back closes the activity, play all reads every card.
 */
public final class VoiceActivityVoiceBroadcastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;

    private VoiceActivityVoiceBroadcastBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Both buttons are looked up on each call, so setActivity needs the bound root and can be
     * called again to switch targets. The lambdas call the activity only when tapped.
     */
    public void setActivity(VoiceBroadcastActivity activity) {
        rootView.findViewById(R.id.btn_back).setOnClickListener(v -> activity.closeActivity());
        rootView.findViewById(R.id.btn_play_all).setOnClickListener(v -> activity.onPlayAllClick());
    }

    @NonNull
    public static VoiceActivityVoiceBroadcastBinding bind(@NonNull View rootView) {
        return new VoiceActivityVoiceBroadcastBinding((LinearLayout) rootView);
    }
}
