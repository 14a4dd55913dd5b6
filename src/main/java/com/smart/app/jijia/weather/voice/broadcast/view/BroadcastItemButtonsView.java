/*
 * Shows a voice card's buttons in one of three states and forwards their clicks to one listener.
 * showIdle and showPlaying leave the main button alone on screen, while showFinished swaps it for
 * replay and play-others. show stores whether playback is on, and the main button's click reads
 * that flag to choose between onPlayClick and onStopClick. setOnButtonClickListener has to be
 * called before any button can be clicked.
 */
package com.smart.app.jijia.weather.voice.broadcast.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * A voice card's buttons: play (idle), stop (playing), replay and play the others (finished).
 */
public class BroadcastItemButtonsView extends LinearLayout {
    private final TextView mainButton;
    private final TextView replayButton;
    private final TextView playOthersButton;
    private OnButtonClickListener listener;
    /**
     * Set only by show; true only between showPlaying and the next showIdle or showFinished.
     */
    private boolean playing;
    /**
     * The idle label, kept so showFinished can restore it after showPlaying replaced it with the
     * stop text.
     */
    private String btnText;

    public BroadcastItemButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.voice_item_buttons, this);
        mainButton = findViewById(R.id.btn_main);
        replayButton = findViewById(R.id.btn_replay);
        playOthersButton = findViewById(R.id.btn_play_others);
        mainButton.setOnClickListener(v -> {
            if (playing) {
                listener.onStopClick();
            } else {
                listener.onPlayClick();
            }
        });
        replayButton.setOnClickListener(v -> listener.onReplayClick());
        playOthersButton.setOnClickListener(v -> listener.onPlayOtherClick());
    }

    public void setBtnText(String text) {
        btnText = text;
        mainButton.setText(text);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public void showIdle(String text) {
        setBtnText(text);
        show(true, false);
    }

    public void showPlaying() {
        mainButton.setText(R.string.voice_stop);
        show(true, true);
    }

    public void showFinished() {
        mainButton.setText(btnText);
        show(false, false);
    }

    /**
     * main true shows the main button alone; false hides it and shows replay and play-others
     * instead.
     */
    private void show(boolean main, boolean isPlaying) {
        playing = isPlaying;
        mainButton.setVisibility(main ? VISIBLE : GONE);
        replayButton.setVisibility(main ? GONE : VISIBLE);
        playOthersButton.setVisibility(main ? GONE : VISIBLE);
    }

    public interface OnButtonClickListener {
        void onStopClick();

        void onPlayOtherClick();

        void onPlayClick();

        void onReplayClick();
    }
}
