/*
 * Shows the 15-day forecast card of the voice broadcast list: it builds four summary lines and the
 * spoken text from the card's forecast list, and lets the user start, stop or chain playback
 * through the buttons view. BroadcastManager is driven with this holder's layout position, and the
 * card's play state decides the text highlight and the button state. A full bind fills the text,
 * the ad and the play state; a payload bind only refreshes the play state. Every click and
 * exposure is sent to Analytics tagged with the model "15dayweather".
 */
package com.smart.app.jijia.weather.voice.broadcast.adapter.viewholder;

import weather.data.Weather15DayBean;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.WeatherApplication;
import com.smart.app.jijia.weather.analysis.DataMap;
import com.smart.app.jijia.weather.databinding.HolderVoice15dayslayoutBinding;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.BaseViewHolder;
import com.smart.app.jijia.weather.voice.broadcast.adapter.VoiceModulesAdapter;
import com.smart.app.jijia.weather.voice.broadcast.view.BroadcastItemButtonsView;

import java.util.List;

import weather.model.WeatherCardData;

import adview.AdPlaceViewHolder;

import summary.ForecastSummary;

import speech.BroadcastManager;

import stats.Analytics;

public class Voice15daysViewHolder extends BaseViewHolder<WeatherCardData> {
    final HolderVoice15dayslayoutBinding binding;
    /**
     * Replaced on each bind whose card has an ad place, and kept so detach and recycle can release
     * it.
     */
    private AdPlaceViewHolder adPlaceViewHolder;

    public Voice15daysViewHolder(Context context,@NonNull View view,int viewType) {
        super(context,view,viewType);
        binding = HolderVoice15dayslayoutBinding.bind(view);
        // showIdle in updatePlayState passes the same label again, so the two literals must stay
        // identical.
        binding.buttonsView.setBtnText("\u64ad\u62a5\u672a\u676515\u65e5");
        binding.buttonsView.setOnButtonClickListener(new BroadcastItemButtonsView.OnButtonClickListener() {
            @Override
            public void onStopClick() {
                BroadcastManager.getInstance().stop();
                Analytics.onEvent(WeatherApplication.getAppContext(), "voice_playkey_click",
                        new DataMap().add("action", "stop").add("model", "15dayweather"));
            }

            @Override
            public void onPlayOtherClick() {
                // Passes the current layout position so BroadcastManager knows which card to
                // continue from.
                BroadcastManager.getInstance().playOthers(getLayoutPosition());
                Analytics.onEvent(WeatherApplication.getAppContext(), "voice_playother_click",
                        new DataMap().add("model", "15dayweather"));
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

    /**
     * The action is "start" when the card's play state is 0 and "replay" for any other value; the
     * state is read right after the play request.
     */
    private void play() {
        BroadcastManager.getInstance().play(getLayoutPosition());
        Analytics.onEvent(WeatherApplication.getAppContext(), "voice_playkey_click",
                new DataMap().add("action", getItem().getPlayState() == 0 ? "start" : "replay").add("model", "15dayweather"));
    }

    /**
     * State 1 highlights the broadcast text and shows the playing buttons. State 0 clears the
     * highlight and restores the idle label. State 2 clears it and shows the finished buttons. Any
     * other value leaves the view as it was.
     */
    private void updatePlayState(@NonNull WeatherCardData weatherCardData) {
        if (weatherCardData.getPlayState() == 1) {
            binding.broadcastText.startHighlight();
            binding.buttonsView.showPlaying();
        } else if(weatherCardData.getPlayState() == 0){
            binding.broadcastText.stopHighlight();
            binding.buttonsView.showIdle("\u64ad\u62a5\u672a\u676515\u65e5");
        } else if(weatherCardData.getPlayState() == 2){
            binding.broadcastText.stopHighlight();
            binding.buttonsView.showFinished();
        }
    }

    @Override
    public void onBindViewHolder(WeatherCardData weatherCardData, int position) {
        super.onBindViewHolder(weatherCardData, position);
        DebugLogUtil.debug(logTag, "onBindViewHolder" + getItem().getNowWeather());
        List<Weather15DayBean> dailyForecasts = weatherCardData.getForecasts();
        // Only a non-empty forecast list rewrites the lines and the speech text; with a null or
        // empty list a recycled view keeps the text from its previous card.
        if (dailyForecasts != null && dailyForecasts.size() >0) {
            ForecastSummary summary = new ForecastSummary(dailyForecasts);
            binding.firstLineText.setText(summary.getFirstLine());
            binding.secondLineText.setText(summary.getSecondLine());
            binding.thirdLineText.setText(summary.getThirdLine());
            binding.fourthLineText.setText(summary.getFourthLine());
            String broadcastText = summary.getBroadcastText();
            binding.broadcastText.setText(broadcastText);
            // The spoken text stored on the card is the same string just shown in the broadcast
            // view.
            weatherCardData.setSpeechText(broadcastText);
        }
        if (weatherCardData.getAdPlace() != null){
            // Requires the adapter to be a VoiceModulesAdapter, because the cast fetches the
            // shared AdSlotState from it.
            adPlaceViewHolder = new AdPlaceViewHolder(getContext(),((VoiceModulesAdapter) getAdapter()).getAdSlotState());
            adPlaceViewHolder.bindAd(getContext(),binding.adContainer,weatherCardData.getAdPlace(),-1);
        }
        updatePlayState(weatherCardData);
    }

    @Override
    public void bindPayloads(@NonNull WeatherCardData weatherCardData, int position, @NonNull List payloads) {
        super.bindPayloads(weatherCardData, position, payloads);
        updatePlayState(weatherCardData);
        // A card in state 2 reports a play-other exposure each time a payload bind reaches it.
        if (getItem().getPlayState() == 2){
            Analytics.onEvent(WeatherApplication.getAppContext(), "voice_playother_exp",
                    new DataMap().add("model", "15dayweather"));
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        //统计item曝光
        notifyItemExposure();
        // Every attach logs one module exposure, plus a play-other exposure when the card is in
        // state 2.
        Analytics.onEvent(WeatherApplication.getAppContext(),"voive_model_exp",
                new DataMap().add("model", "15dayweather"));
        if (getItem().getPlayState() == 2){
            Analytics.onEvent(WeatherApplication.getAppContext(), "voice_playother_exp",
                    new DataMap().add("model", "15dayweather"));
        }

        DebugLogUtil.debug(logTag, "onViewAttachedToWindow" + getItem().getNowWeather());

    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        DebugLogUtil.debug(logTag, "onViewDetachedFromWindow");
        // Only a holder bound with an ad place has an ad holder to release when its view leaves
        // the window.
        if (adPlaceViewHolder != null){
            adPlaceViewHolder.onUnbind();
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.debug(logTag, "onViewRecycled");
        // Passes recycling on to the ad holder so it can let go of the ad bound to this view.
        if (adPlaceViewHolder != null){
            adPlaceViewHolder.onViewRecycled();
        }
    }
}
