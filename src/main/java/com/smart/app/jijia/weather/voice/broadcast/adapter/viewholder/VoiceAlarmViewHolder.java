/*
 * Shows the weather alarm card of the voice broadcast list: it takes the last alarm in the current
 * weather's alarm list and shows its signal type and level as a title and its issue content as the
 * broadcast text. Playback buttons call BroadcastManager with this holder's layout position. The
 * card's play state drives the text highlight and the buttons on both full and payload binds. An
 * ad is bound when the card has an ad place. initialBind is true from creation and again after
 * recycling until a full bind completes. Clicks and exposures go to Analytics tagged with the
 * model "warning".
 */
package com.smart.app.jijia.weather.voice.broadcast.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.WeatherApplication;
import com.smart.app.jijia.weather.analysis.DataMap;
import com.smart.app.jijia.weather.bean.NowWeather;
import com.smart.app.jijia.weather.databinding.HolderVoiceAlarmlayoutBinding;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.BaseViewHolder;
import com.smart.app.jijia.weather.voice.broadcast.adapter.VoiceModulesAdapter;
import com.smart.app.jijia.weather.voice.broadcast.view.BroadcastItemButtonsView;

import java.util.List;

import weather.model.WeatherCardData;

import adview.AdPlaceViewHolder;

import speech.BroadcastManager;

import stats.Analytics;

public class VoiceAlarmViewHolder extends BaseViewHolder<WeatherCardData> {
    final HolderVoiceAlarmlayoutBinding binding;
    /**
     * True on a new or just recycled holder, and set false at the end of every full bind.
     */
    private boolean initialBind = true;
    private AdPlaceViewHolder adPlaceViewHolder;

    public VoiceAlarmViewHolder(Context context,@NonNull View view,int viewType) {
        super(context,view,viewType);
        initialBind = true;
        binding = HolderVoiceAlarmlayoutBinding.bind(view);
        // showIdle in updatePlayState passes the same label again, so the two literals must stay
        // identical.
        binding.buttonsView.setBtnText("\u64ad\u62a5\u5929\u6c14\u9884\u8b66");
        binding.buttonsView.setOnButtonClickListener(new BroadcastItemButtonsView.OnButtonClickListener() {
            @Override
            public void onStopClick() {
                BroadcastManager.getInstance().stop();
                Analytics.onEvent(WeatherApplication.getAppContext(), "voice_playkey_click",
                        new DataMap().add("action", "stop").add("model", "warning"));
            }

            @Override
            public void onPlayOtherClick() {
                // Passes the current layout position so BroadcastManager knows which card to
                // continue from.
                BroadcastManager.getInstance().playOthers(getLayoutPosition());
                Analytics.onEvent(WeatherApplication.getAppContext(), "voice_playother_click",
                        new DataMap().add("model", "warning"));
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
                new DataMap().add("action", getItem().getPlayState() == 0 ? "start" : "replay").add("model", "warning"));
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
           binding.buttonsView.showIdle("\u64ad\u62a5\u5929\u6c14\u9884\u8b66");
        } else if(weatherCardData.getPlayState() == 2){
            binding.broadcastText.stopHighlight();
            binding.buttonsView.showFinished();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull WeatherCardData data, int position) {
        super.onBindViewHolder(data, position);
        DebugLogUtil.debug(logTag, "onBindViewHolder" + getItem().getNowWeather());
        // The alarm part is filled only when there is at least one alarm; otherwise the title and
        // text stay as they were.
        if (data != null
                && data.getNowWeather() != null
                && data.getNowWeather().getAlarmList() != null
                && data.getNowWeather().getAlarmList().size() > 0) {
            List<NowWeather.AlarmList> list = data.getNowWeather().getAlarmList();
            // The last entry is the one shown and spoken; for example, with three alarms the entry
            // at index 2 is used.
            NowWeather.AlarmList alarm = list.get(list.size() - 1);
            binding.alarmTitleText.setText(alarm.getSignalType()+alarm.getSignalLevel()+"\u9884\u8b66");
            // Speech gets the issue content as is, while the display adds two leading spaces.
            data.setSpeechText(alarm.getIssueContent());
            binding.broadcastText.setText("  "+alarm.getIssueContent());
        }
        if (data.getAdPlace() != null){
            // Requires the adapter to be a VoiceModulesAdapter, because the cast fetches the
            // shared AdSlotState from it.
            adPlaceViewHolder = new AdPlaceViewHolder(getContext(),((VoiceModulesAdapter) getAdapter()).getAdSlotState());
            adPlaceViewHolder.bindAd(getContext(),binding.adContainer,data.getAdPlace(),-1);
        }
        updatePlayState(data);
        // Cleared only after the ad and play state are bound, so it stays true for the whole first
        // bind.
        initialBind = false;
    }

    @Override
    public void bindPayloads(@NonNull WeatherCardData weatherCardData, int position, @NonNull List payloads) {
        super.bindPayloads(weatherCardData, position, payloads);
        updatePlayState(weatherCardData);
        // A card in state 2 reports a play-other exposure each time a payload bind reaches it.
        if (getItem().getPlayState() == 2){
            Analytics.onEvent(WeatherApplication.getAppContext(), "voice_playother_exp",
                    new DataMap().add("model", "warning"));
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


        // Every attach logs one module exposure, plus a play-other exposure when the card is in
        // state 2.
        Analytics.onEvent(WeatherApplication.getAppContext(),"voive_model_exp",
                new DataMap().add("model", "warning"));
        if (getItem().getPlayState() == 2){
            Analytics.onEvent(WeatherApplication.getAppContext(), "voice_playother_exp",
                    new DataMap().add("model", "warning"));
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
        if (adPlaceViewHolder != null){
            adPlaceViewHolder.onViewRecycled();
        }
        // Reset so the next full bind of this recycled holder counts as an initial bind again.
        initialBind = true;
        DebugLogUtil.debug(logTag, "onViewRecycled");
    }
}
