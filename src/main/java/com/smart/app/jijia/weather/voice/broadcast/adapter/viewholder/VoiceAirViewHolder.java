/*
 * Shows the air quality card of the voice broadcast list: it fills the PM2.5, PM10 and SO2 fields,
 * an AQI icon and a quality label from the card's current weather, and builds the spoken text from
 * the same AQI values. Playback buttons call BroadcastManager with this holder's layout position.
 * The card's play state drives the text highlight and the buttons on both full and payload binds.
 * An ad is bound when the card carries an ad place and is released on detach and recycle. Clicks
 * and exposures go to Analytics tagged with the model "airquality".
 */
package com.smart.app.jijia.weather.voice.broadcast.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.WeatherApplication;
import com.smart.app.jijia.weather.analysis.DataMap;
import com.smart.app.jijia.weather.bean.NowWeather;
import com.smart.app.jijia.weather.databinding.HolderVoiceAirlayoutBinding;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.BaseViewHolder;
import com.smart.app.jijia.weather.voice.broadcast.adapter.VoiceModulesAdapter;
import com.smart.app.jijia.weather.voice.broadcast.view.BroadcastItemButtonsView;

import java.util.List;

import weather.model.WeatherCardData;

import adview.AdPlaceViewHolder;

import icons.WeatherIconMapper;

import speech.BroadcastManager;

import stats.Analytics;

public class VoiceAirViewHolder extends BaseViewHolder<WeatherCardData> {
    final HolderVoiceAirlayoutBinding binding;
    /**
     * Replaced on each bind whose card has an ad place, and kept so detach and recycle can release
     * it.
     */
    private AdPlaceViewHolder adPlaceViewHolder;

    public VoiceAirViewHolder(Context context,@NonNull View view,int viewType) {
        super(context, view,viewType);
        binding = HolderVoiceAirlayoutBinding.bind(view);
        // showIdle in updatePlayState passes the same label again, so the two literals must stay
        // identical.
        binding.buttonsView.setBtnText("\u64ad\u62a5\u7a7a\u6c14\u8d28\u91cf");
        binding.buttonsView.setOnButtonClickListener(new BroadcastItemButtonsView.OnButtonClickListener() {
            @Override
            public void onStopClick() {
                BroadcastManager.getInstance().stop();
                Analytics.onEvent(WeatherApplication.getAppContext(), "voice_playkey_click",
                        new DataMap().add("action", "stop").add("model", "airquality"));
            }

            @Override
            public void onPlayOtherClick() {
                // Passes the current layout position so BroadcastManager knows which card to
                // continue from.
                BroadcastManager.getInstance().playOthers(getLayoutPosition());
                Analytics.onEvent(WeatherApplication.getAppContext(), "voice_playother_click",
                        new DataMap().add("model", "airquality"));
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
     * Joins the AQI, PM2.5, PM10 and SO2 values with fixed text between them, then appends the
     * three description fields with no separator. The text starts with two spaces, matching the
     * indent of the alarm card's text. StringBuilder.append writes a null field as "null".
     */
    private String buildAirQualityText(NowWeather.AQIInfo aqiInfo){
        StringBuilder sb = new StringBuilder();
        sb.append("  \u4eca\u65e5\u7a7a\u6c14\u6307\u6570").append(aqiInfo.getAqi()).append("\uff0cPM2.5\u6bcf\u7acb\u65b9\u7c73")
                .append(aqiInfo.getPm2p5()).append("\u5fae\u514b\uff0cPM10\u6bcf\u7acb\u65b9\u7c73")
                .append(aqiInfo.getPm10()).append("\u5fae\u514b\uff0c\u4e8c\u6c27\u5316\u786b\u6bcf\u7acb\u65b9\u7c73")
                .append(aqiInfo.getSo2()).append("\u5fae\u514b\uff0c")
                .append(aqiInfo.getJkDesc()).append(aqiInfo.getCsDesc()).append(aqiInfo.getKcDesc());
        return sb.toString();
    }

    /**
     * The action is "start" when the card's play state is 0 and "replay" for any other value; the
     * state is read right after the play request.
     */
    private void play() {
        BroadcastManager.getInstance().play(getLayoutPosition());
        Analytics.onEvent(WeatherApplication.getAppContext(), "voice_playkey_click",
                new DataMap().add("action", getItem().getPlayState() == 0 ? "start" : "replay").add("model", "airquality"));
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
            binding.buttonsView.showIdle("\u64ad\u62a5\u7a7a\u6c14\u8d28\u91cf");
        } else if(weatherCardData.getPlayState() == 2){
            binding.broadcastText.stopHighlight();
            binding.buttonsView.showFinished();
        }
    }

    @Override
    public void onBindViewHolder(WeatherCardData weatherCardData, int position) {
        super.onBindViewHolder(weatherCardData, position);
        DebugLogUtil.debug(logTag, "onBindViewHolder" + getItem().getNowWeather());
        // Both the current weather and its AQI info must be present. Otherwise the air fields and
        // the speech text stay as they were, which on a recycled view means the previous card's
        // values.
        if (weatherCardData.getNowWeather() != null){
            NowWeather.AQIInfo aqiInfo = weatherCardData.getNowWeather().getAqiInfo();
            if (aqiInfo != null) {
                binding.pm25Text.setText(aqiInfo.getPm2p5());
                binding.pm10Text.setText(aqiInfo.getPm10());
                binding.so2Text.setText(aqiInfo.getSo2());
                // The icon resource is picked from the AQI value, so the icon and the quality
                // label are derived from the same reading.
                int airIcon = WeatherIconMapper.getAqiIcon(aqiInfo.getAqi());
                binding.aqiIcon.setImageResource(airIcon);
                binding.qualityText.setText(aqiInfo.getQuality());
                String text = buildAirQualityText(aqiInfo);
                binding.broadcastText.setText(text);
                // The spoken text stored on the card is the same string just shown in the
                // broadcast view.
                weatherCardData.setSpeechText(text);
            }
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
                    new DataMap().add("model", "airquality"));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        //统计item曝光
        notifyItemExposure();
        DebugLogUtil.debug(logTag, "onViewAttachedToWindow" + getItem().getNowWeather());
        // Every attach logs one module exposure, plus a play-other exposure when the card is in
        // state 2.
        Analytics.onEvent(WeatherApplication.getAppContext(),"voive_model_exp",
                new DataMap().add("model", "airquality"));
        if (getItem().getPlayState() == 2){
            Analytics.onEvent(WeatherApplication.getAppContext(), "voice_playother_exp",
                    new DataMap().add("model", "airquality"));
        }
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
        if (adPlaceViewHolder != null){
            adPlaceViewHolder.onViewRecycled();
        }
    }
}
