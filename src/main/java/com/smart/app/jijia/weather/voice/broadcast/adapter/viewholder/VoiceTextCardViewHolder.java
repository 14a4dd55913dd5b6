/*
 * Shared base of the voice broadcast cards. The constructor binds the layout and wires the button
 * view to BroadcastManager and analytics, tagging each event with the card's model name. Each full
 * bind asks the subclass for a title and text, shows them, saves the text on the data as its
 * speech text, binds an ad when the data has one, and sets the play state. Payload binds only
 * refresh the play state, so the highlight and buttons change without rebuilding the text.
 */
package com.smart.app.jijia.weather.voice.broadcast.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.WeatherApplication;
import com.smart.app.jijia.weather.analysis.DataMap;
import com.smart.app.jijia.weather.databinding.HolderVoiceTodaylayoutBinding;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.BaseViewHolder;
import com.smart.app.jijia.weather.voice.broadcast.adapter.VoiceModulesAdapter;
import com.smart.app.jijia.weather.voice.broadcast.view.BroadcastItemButtonsView;

import java.util.List;

import adview.AdPlaceViewHolder;
import speech.BroadcastManager;
import stats.Analytics;
import weather.model.WeatherCardData;

/**
 * A voice card of a title and a text to read (layout holder_voice_todaylayout): its buttons play,
 * stop and play the other cards; its ad slot shows the card's plate ad.
 */
public abstract class VoiceTextCardViewHolder extends BaseViewHolder<WeatherCardData> {
    /**
     * Package-visible so that subclasses in this package can reach the card's views.
     */
    final HolderVoiceTodaylayoutBinding binding;
    private final String model;
    private final String buttonText;

    VoiceTextCardViewHolder(Context context, @NonNull View view, int viewType, String model, String buttonText) {
        super(context, view, viewType);
        this.model = model;
        this.buttonText = buttonText;
        binding = HolderVoiceTodaylayoutBinding.bind(view);
        binding.buttonsView.setBtnText(buttonText);
        binding.buttonsView.setOnButtonClickListener(new BroadcastItemButtonsView.OnButtonClickListener() {
            @Override
            public void onStopClick() {
                BroadcastManager.getInstance().stop();
                Analytics.onEvent(WeatherApplication.getAppContext(), "voice_playkey_click",
                        new DataMap().add("action", "stop").add("model", model));
            }

            @Override
            public void onPlayOtherClick() {
                // BroadcastManager is addressed by list position, taken from getLayoutPosition at
                // click time rather than the position given at bind.
                BroadcastManager.getInstance().playOthers(getLayoutPosition());
                Analytics.onEvent(WeatherApplication.getAppContext(), "voice_playother_click", new DataMap().add("model", model));
            }

            @Override
            public void onPlayClick() {
                play();
            }

            @Override
            public void onReplayClick() {
                play();
            }
        });
    }

    /** The card's title and the text to read aloud, from its weather. */
    abstract String[] buildTitleAndText(WeatherCardData data);

    /**
     * Play and replay share this path. The analytics action comes from the item's play state when
     * the event is built: 0 logs "start", any other value logs "replay".
     */
    private void play() {
        BroadcastManager.getInstance().play(getLayoutPosition());
        Analytics.onEvent(WeatherApplication.getAppContext(), "voice_playkey_click",
                new DataMap().add("action", getItem().getPlayState() == 0 ? "start" : "replay").add("model", model));
    }

    private void updatePlayState(WeatherCardData data) {
        // State 1 highlights the text and shows the playing buttons. State 0 clears the highlight
        // and shows the idle label, and state 2 clears it and shows the finished buttons. Any
        // other value leaves the views as they are.
        if (data.getPlayState() == 1) {
            binding.broadcastText.startHighlight();
            binding.buttonsView.showPlaying();
        } else if (data.getPlayState() == 0) {
            binding.broadcastText.stopHighlight();
            binding.buttonsView.showIdle(buttonText);
        } else if (data.getPlayState() == 2) {
            binding.broadcastText.stopHighlight();
            binding.buttonsView.showFinished();
        }
    }

    @Override
    public void onBindViewHolder(WeatherCardData data, int position) {
        super.onBindViewHolder(data, position);
        // The subclass must return at least two elements: index 0 is the title, and index 1 is the
        // text shown and spoken.
        String[] titleAndText = buildTitleAndText(data);
        binding.titleText.setText(titleAndText[0]);
        binding.broadcastText.setText(titleAndText[1]);
        // The shown text is saved on the item as its speech text on every full bind, so it follows
        // the latest weather.
        data.setSpeechText(titleAndText[1]);
        if (data.getAdPlace() != null) {
            // A new AdPlaceViewHolder is built on each bind with the adapter's slot state. The
            // cast requires this holder to sit in a VoiceModulesAdapter.
            new AdPlaceViewHolder(getContext(), ((VoiceModulesAdapter) getAdapter()).getAdSlotState())
                    .bindAd(getContext(), binding.adContainer, data.getAdPlace(), -1);
        }
        updatePlayState(data);
    }

    @Override
    public void bindPayloads(WeatherCardData data, int position, List<Object> payloads) {
        // Payload updates skip buildTitleAndText and the ad, changing only the play-state views.
        super.bindPayloads(data, position, payloads);
        updatePlayState(data);
    }
}
