/*
 * Shows a region's weather as a list of spoken cards and reads them aloud, either one card or a
 * run through the cards in order. The view model loads the region named by the intent, and its
 * observer builds the cards, fills the adapter and may auto-play the card the intent names. Play
 * and stop requests go through the shared BroadcastManager, which calls back onPlaySingle,
 * onPlayAll or onStopPlaying; those hand text to SpeechHelper. The speech listener flips the view
 * model's playing flag and each card's play state. When the flag turns false during a play-all
 * run, resumePlayback asks the manager for the next card, so the run advances one card per
 * finished utterance.
 */
package com.smart.app.jijia.weather.voice.broadcast;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.WeatherApplication;
import com.smart.app.jijia.weather.activity.BaseActivity;
import com.smart.app.jijia.weather.ad.InterstitialAdManager;
import com.smart.app.jijia.weather.analysis.DataMap;
import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.bean.NowWeather;
import com.smart.app.jijia.weather.bean.PlateAdConfigBean;
import com.smart.app.jijia.weather.databinding.VoiceActivityVoiceBroadcastBinding;
import com.smart.app.jijia.weather.ui.dialog.ChooseTextToSpeechEngineDialog;
import com.smart.app.jijia.weather.utils.DensityUtils;
import com.smart.app.jijia.weather.voice.broadcast.adapter.VoiceModulesAdapter;
import com.smart.app.jijia.xin.excellentWeather.R;
import com.smart.system.advertisement.JJAdManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.weather.model.WeatherConfigModel;

import weather.data.AdPlace;
import weather.data.Weather15DayBean;
import weather.data.CommonConfigBean;

import weather.model.WeatherCardData;

import speech.BroadcastCallback;
import speech.BroadcastManager;
import speech.SpeechHelper;

import stats.Analytics;

import reward.RewardAdHelper;

public class VoiceBroadcastActivity extends BaseActivity implements BroadcastCallback {
    private static final String TAG = "VoiceBroadcastActivity";

    /**
     * Cards currently shown. Every entry is a WeatherCardData built by buildBroadcastItems, and
     * the casts in updateStateRunnable, refreshPlayingItems and findPlayingIndex rely on that. The
     * whole list is replaced on each region change.
     */
    private final List<Object> dataList = new ArrayList<>();
    private VoiceActivityVoiceBroadcastBinding binding;
    private VoiceBroadcastViewModel viewModel;
    private BroadcastManager broadcastManager;
    private SpeechHelper speechHelper;
    private SpeechHelper.SpeechListener speechListener;
    /**
     * True while a play-all run is active. startPlayingMultiple sets it, onPlaySingle and
     * onStopPlaying clear it, and resumePlayback reads it to decide whether to advance.
     */
    private boolean playingAll = false;
    /**
     * Index the current play-all run began at, or -1 when no run is in progress. onPlayAll treats
     * -1 as the first card of a run, which is the only point where the reward video may be shown.
     */
    private int startIndex = -1;
    /**
     * Set once the run reaches the last card, so resumePlayback ends the run instead of wrapping
     * back to the first card.
     */
    private boolean reachedLastSegment = false;
    /**
     * Holds the intent's "voicePlayingPosition" (-1 means no auto-play). findPlayingIndex turns it
     * into a list index.
     */
    private int savedPosition = -1;
    private VoiceModulesAdapter modulesAdapter;
    /**
     * Marks the card at playingPosition as finished (state 2) and refreshes only that row. It also
     * sets the playing flag false, and through the observer that triggers resumePlayback. It is
     * posted after speech stops or errors, or two seconds after it finishes.
     */
    private final Runnable updateStateRunnable = new Runnable() {
        @Override
        public void run() {
            viewModel.setPlaying(false);
            int size = dataList.size();
            List<Object> refreshList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                if (i == playingPosition) {

                    WeatherCardData weatherCardData = (WeatherCardData) dataList.get(i);
                    weatherCardData.setPlayState(2);
                    refreshList.add(dataList.get(i));
                }
            }
            modulesAdapter.refreshItems(refreshList);
        }
    };
    private InterstitialAdManager interstitialAdManager;

    /**
     * Index in dataList of the card being spoken or about to be spoken; resumePlayback continues
     * from here.
     */
    private int playingPosition = 0;
    private boolean resumedBefore = false;

    /**
     * Maps savedPosition to a list index. 0 means the first card and 2 means the 15-day card
     * wherever it sits. Any other value yields -1, because expectMode stays -1 and no card is
     * built with that display mode. Example: cards today, health, air, 15-day with savedPosition 2
     * give index 3.
     */
    private int findPlayingIndex() {
        if (savedPosition == 0) {
            return 0;
        }

        int expectMode = -1;
        if (savedPosition == 2) {
            // 4 为 15 日预报卡片的显示模式
            expectMode = 4;
        }

        for (int i = 0; i < dataList.size(); i++) {
            int displayMode = ((WeatherCardData) dataList.get(i)).getDisplayMode();
            if (displayMode == expectMode) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();

        binding = DataBindingUtil.setContentView(this, R.layout.voice_activity_voice_broadcast);
        binding.setActivity(this);
        viewModel = new ViewModelProvider(this).get(VoiceBroadcastViewModel.class);
        observeViewModel();
        // Starts the region load, whose result reaches handleSelectedRegionChanged through the
        // observer registered just above.
        readIntentExtras();

        // The manager is a shared instance; registering this activity as its callback routes play
        // and stop requests back into the overridden callback methods.
        broadcastManager = BroadcastManager.getInstance();
        broadcastManager.setCallback(this);
        initSpeech();
        initView();

        interstitialAdManager = InterstitialAdManager.getInstance();
        interstitialAdManager.tryShowHomeInterstitialAd(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        speechHelper.release();

        // J1052 is the same ad code the reward video in playAfterRewardAd uses, so its ad
        // resources are released with the page.
        List<String> adCodes = new ArrayList<>();
        adCodes.add("J1052");
        JJAdManager.getInstance().onDestroy(adCodes);
        broadcastManager.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Asks the manager to stop so the broadcast does not go on while the page is hidden.
        broadcastManager.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Analytics.onEvent("page_exp", DataMap.create().put("page", "voice_broadcast"));

        // If speech failed to become ready since an earlier resume, a new helper replaces it. The
        // first resume follows onCreate's init, which may still be in progress.
        if (resumedBefore && !speechHelper.isReady()) {
            speechHelper.release();
            initSpeech();
        }
        resumedBefore = true;
    }

    public void closeActivity() {
        finish();
    }

    public void onPlayAllClick() {
        Analytics.onEvent("voice_playall_click");
        // Speech already playing is stopped first. The new run then starts with
        // requestPlayAll(-1), which startPlayingMultiple turns into index 0.
        if (Boolean.TRUE.equals(viewModel.getPlayingState().getValue())) {
            broadcastManager.stop();
        }

        broadcastManager.requestPlayAll(-1);
    }

    public void observeViewModel() {

        // Region results rebuild the cards. Playing-state changes drive the volume check and the
        // auto-advance of a play-all run.
        viewModel.getSelectedRegion().observe(this, this::handleSelectedRegionChanged);

        viewModel.getPlayingState().observe(this, this::onPlayingChanged);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        long regionId = intent.getLongExtra("voiceRegionId", -1L);
        // Without a region id nothing is loaded, so the list stays empty and no auto-play is ever
        // scheduled.
        if (regionId != -1L) {
            viewModel.loadRegion(String.valueOf(regionId));
        }
        savedPosition = intent.getIntExtra("voicePlayingPosition", -1);
    }

    /**
     * 查找指定板块对应的广告位
     *
     * @return 没有配置时返回 null
     */
    private AdPlace buildPlateAdInfo(String key) {

        if (WeatherConfigModel.getInstance().getHomePlateAdConfig() != null) {
            if (WeatherConfigModel.getInstance().getHomePlateAdConfig().getVoicePlateAdList() != null) {
                for (PlateAdConfigBean.PlateAdCofig plateAdCofig : WeatherConfigModel.getInstance().getHomePlateAdConfig().getVoicePlateAdList()) {
                    // The first entry whose plate id equals key wins; later entries with the same
                    // id are ignored.
                    if (plateAdCofig.getPlateId().equals(key)) {
                        return new AdPlace(plateAdCofig.getAdId(), 2, key);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Called whenever the playing flag turns false. Outside a play-all run it does nothing. On the
     * last card it ends the run by resetting startIndex. Otherwise it asks the manager to play
     * after playingPosition, which comes back through onPlayAll to startPlayingMultiple, one card
     * further on.
     */
    private void resumePlayback() {
        if (!playingAll) {
            return;
        }
        if (reachedLastSegment) {
            startIndex = -1;
            return;
        }
        broadcastManager.requestPlayAll(playingPosition);
    }

    /**
     * 首次连续播放前根据配置决定是否先展示激励视频
     */
    @Override
    public void onPlayAll(int position) {
        CommonConfigBean config = WeatherConfigModel.getInstance().getConfigBean();
        // startIndex below zero means this is the first card of a run. Only then, and only when
        // the config's isAmamEnabled is false, is the reward video shown before playing. Later
        // cards of the run go straight to startPlayingMultiple.
        if (startIndex < 0 && !config.isAmamEnabled()) {
            playAfterRewardAd(position);
        } else {
            startPlayingMultiple(position);
        }
    }

    /**
     * 获取到奖励后，自动续播
     *
     * @param position 点击播放的语音位置
     */
    private void playAfterRewardAd(int position) {

        RewardAdHelper.show("voice_broadcast_reward_ad",
                this,
                "J1052",
                new RewardAdHelper.RewardAdCallback() {
                    @Override
                    public void onClosed(boolean isReward) {
                        DebugLogUtil.info(TAG, "onClosed() " + isReward);
                        // Only a completed reward starts the run. Closing early shows a toast and
                        // leaves startIndex at -1, so the next play-all shows the video again.
                        if (isReward) {
                            startPlayingMultiple(position);
                        } else {
                            showToast("未观看完视频，无法播报全部内容");
                        }
                    }

                    @Override
                    public void onRewarded() {
                        DebugLogUtil.info(TAG, "onRewarded()");
                    }

                    @Override
                    public void onError(String errorMessage) {
                        showToast("没有合适的视频内容，请稍后再试");
                    }
                });
    }

    @Override
    public void onStopPlaying() {
        DebugLogUtil.info(TAG, "停止播放语音");
        speechHelper.stop();
        // Clearing this stops resumePlayback from advancing to the next card, and the next
        // play-all is a new run.
        playingAll = false;
        startIndex = -1;
    }

    /**
     * 播放单条语音
     */
    @Override
    public void onPlaySingle(int position) {
        if (dataList.isEmpty()) {
            DebugLogUtil.info(TAG, "onStartPlayingSingleBroadcast() data list is empty");
            return;
        }
        DebugLogUtil.info(TAG, "开始播放单条语音 " + position);
        playingPosition = position;

        Object object = dataList.get(position);
        if (object instanceof WeatherCardData) {
            // Clearing playingAll makes resumePlayback stop after this card instead of advancing.
            // It is cleared before the empty-text check, so even a card with no text ends any run.
            playingAll = false;
            WeatherCardData data = (WeatherCardData) object;
            String speechText = data.getSpeechText();
            if (TextUtils.isEmpty(speechText)) {
                Toast.makeText(this, "未获取到当前天气信息", Toast.LENGTH_SHORT).show();
                return;
            }

            Analytics.onEvent(WeatherApplication.getAppContext(), "prepare_play");
            speechHelper.speak("weatherUtterance", speechText);
        }
    }

    /**
     * 准备播放多条语音
     */
    private void startPlayingMultiple(int position) {
        if (dataList.isEmpty()) {
            DebugLogUtil.info(TAG, "onStartPlayingMultipleBroadcast() data list is empty");
            return;
        }

        // Trace with four cards (lastIndex 3): requestPlayAll(-1) gives newPosition 0 and
        // startIndex 0. After card 2 finishes, resumePlayback passes 2, giving 3. That equals
        // lastIndex and sets reachedLastSegment, so the run ends when card 3 finishes.
        int lastIndex = dataList.size() - 1;
        // After the last card the run starts over at the first.
        int newPosition = position + 1 > lastIndex ? 0 : position + 1;
        // Only the first call of a run records its start and clears the end marker; later calls in
        // the same run keep both.
        if (startIndex < 0) {
            reachedLastSegment = false;
            startIndex = newPosition > lastIndex ? 0 : newPosition;
        }
        if (newPosition == lastIndex) {
            reachedLastSegment = true;
        }

        playingPosition = newPosition;
        DebugLogUtil.info(TAG, "从 " + newPosition + " 开始播放到最后一个语音");

        Object object = dataList.get(newPosition);
        if (!(object instanceof WeatherCardData)) {
            return;
        }

        // Set before the text check. A card with empty text gets a toast and nothing is spoken, so
        // no listener event arrives to move the run on.
        playingAll = true;
        WeatherCardData data = (WeatherCardData) object;
        String speechText = data.getSpeechText();
        if (TextUtils.isEmpty(speechText)) {
            Toast.makeText(this, "未获取到当前天气信息", Toast.LENGTH_SHORT).show();
            return;
        }

        Analytics.onEvent(WeatherApplication.getAppContext(), "prepare_play");
        speechHelper.speak("weatherUtterance", speechText);
        DebugLogUtil.debug(TAG, "binding.." + binding.recyclerView.getHeight());
        scrollToPlayingPosition(true);
    }

    private void initSpeech() {
        speechListener = createSpeechListener();

        // Each call builds a new helper and listener; onResume relies on this to replace a helper
        // that never became ready.
        speechHelper = new SpeechHelper();

        speechHelper.init(this, speechListener);
    }

    private SpeechHelper.SpeechListener createSpeechListener() {
        return new SpeechHelper.SpeechListener() {
            @Override
            public void onStart(String id) {
                Analytics.onEvent(WeatherApplication.getAppContext(), "play_start");
                // Playing true reaches onPlayingChanged, which warns when the media volume is
                // zero.
                viewModel.setPlaying(true);
                binding.getRoot().post(() -> refreshPlayingItems());
                DebugLogUtil.debug(TAG, "voice..onStart");
            }

            // Gives the playing card state 1 and turns any other card still in state 1 into state
            // 2, refreshing only the rows that changed. Example: if card 1 was in state 1 and card
            // 2 starts, card 1 becomes 2 and card 2 becomes 1, and both rows are refreshed.
            private void refreshPlayingItems() {
                int size = dataList.size();
                List<Object> refreshList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    if (i == playingPosition) {

                        WeatherCardData weatherCardData = (WeatherCardData) dataList.get(i);
                        weatherCardData.setPlayState(1);
                        refreshList.add(dataList.get(i));
                    } else {
                        WeatherCardData weatherCardData = (WeatherCardData) dataList.get(i);
                        if (weatherCardData.getPlayState() == 1) {
                            weatherCardData.setPlayState(2);
                            refreshList.add(dataList.get(i));
                        }
                    }
                }
                modulesAdapter.refreshItems(refreshList);
            }

            @Override
            public void onDone(String id) {
                Analytics.onEvent(WeatherApplication.getAppContext(), "prepare_done");
                // resumePlayback runs only once updateStateRunnable clears the playing flag, so
                // the next card of a play-all run starts two seconds after this one finishes.
                binding.getRoot().postDelayed(updateStateRunnable, 2000);
            }

            @Override
            public void onError(String id, int errorCode) {
                handlePrepareError(errorCode);
            }

            @Override
            public void onStop(String id, boolean interrupted) {
                Analytics.onEvent(WeatherApplication.getAppContext(), "prepare_stop");
                // Resets the card at once rather than after a delay. After onStopPlaying,
                // playingAll is already false, so the resulting resumePlayback does nothing.
                binding.getRoot().post(updateStateRunnable);
            }
        };
    }

    private void handlePrepareError(int errorCode) {
        Analytics.onEvent(WeatherApplication.getAppContext(), "prepare_error " + errorCode);
        // Codes 1 and 2 open the engine chooser without resetting the card or the playing flag.
        // Any other code resets state the way a normal end does, which lets a play-all run
        // continue with the next card.
        if (errorCode == 1 || errorCode == 2) {
            new ChooseTextToSpeechEngineDialog(this).show();
        } else {
            binding.getRoot().post(updateStateRunnable);
        }
    }

    /**
     * Plays through the manager rather than speaking directly, so the request arrives at
     * onPlaySingle just like a tap. A smooth scroll follows two seconds later.
     */
    private void playAtSavedPosition() {
        broadcastManager.requestPlaySingle(playingPosition);
        scheduleScrollToPlaying();
    }

    /**
     * When speech is ready the saved card plays. Otherwise another one-second wait is scheduled,
     * with the count already reduced.
     */
    private void retryScheduledPlay(int retryTime) {
        if (speechHelper.isReady()) {
            restoreSavedPosition();
        } else {
            DebugLogUtil.info(TAG, "schedule , last retry count " + retryTime);
            scheduleAutoPlay(retryTime);
        }
    }

    private void scrollAfterDelay() {
        scrollToPlayingPosition(true);
    }

    /**
     * Gives speech up to retryTime one-second waits to become ready. With 3 from
     * handleSelectedRegionChanged, checks happen at about 1 s, 2 s and 3 s. If none finds the
     * helper ready, the call with count 0 returns and nothing plays.
     */
    private void scheduleAutoPlay(int retryTime) {
        DebugLogUtil.info(TAG, "scheduleAutoPlayingBroadcastTask() ");
        if (retryTime == 0) {
            return;
        }
        if (savedPosition == -1) {
            return;
        }

        // The intent value must match a card in the current data.
        if (findPlayingIndex() < 0) {
            return;
        }

        final int newTime = retryTime - 1;
        binding.getRoot().postDelayed(() -> retryScheduledPlay(newTime), 1000);
    }

    private void scheduleScrollToPlaying() {
        binding.getRoot().postDelayed(() -> scrollAfterDelay(), 2000);
    }

    private void scrollToPlayingPosition(boolean smooth) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }
        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        DebugLogUtil.debug(TAG, "firstVisiblePosition" + firstVisiblePosition + ", playingPosition " + playingPosition);
        // No scroll is needed when the playing card is already the first visible row.
        if (playingPosition == firstVisiblePosition) {
            DebugLogUtil.debug(TAG, "playing position is firstVisiblePosition");
            return;
        }
        // 执行自动滑动播放的条目
        if (smooth) {
            binding.recyclerView.smoothScrollToPosition(playingPosition);
        } else {
            binding.recyclerView.scrollToPosition(playingPosition);
        }
    }

    private void showToast(String tip) {
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
    }

    private void initView() {
        // Row spacing is 20 dp converted to pixels for this screen.
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtils.dp2px(this, 20));
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        modulesAdapter = new VoiceModulesAdapter(this);
        binding.recyclerView.setAdapter(modulesAdapter);
        modulesAdapter.setRecyclerView(binding.recyclerView);
        binding.recyclerView.smoothScrollBy(0, 0);
    }

    /**
     * Adds the spacing above every row and, for the last row only, below it as well.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter == null) {
                return;
            }
            int totalCount = adapter.getItemCount();
            int position = parent.getChildAdapterPosition(view);

            if (position != totalCount - 1) {
                outRect.top = spacing;
            } else {
                outRect.top = outRect.bottom = spacing;
            }
        }
    }

    /**
     * The immediate scroll brings the target row on screen. Playback is posted so it starts after
     * that scroll request is handled.
     */
    private void restoreSavedPosition() {
        playingPosition = findPlayingIndex();
        scrollToPlayingPosition(false);
        binding.getRoot().post(() -> playAtSavedPosition());
    }

    private void handleSelectedRegionChanged(AddedRegion region) {
        DebugLogUtil.info(TAG, "handleSelectedRegionChanged()");
        if (region == null) {
            Toast.makeText(this, "未获取到天气情况，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The list is rebuilt on every region value, which drops the play states of earlier cards.
        // Auto-play is then tried up to three times.
        List<Object> newList = buildBroadcastItems(region);
        dataList.clear();
        dataList.addAll(newList);
        modulesAdapter.setData(newList);
        scheduleAutoPlay(3);
    }

    /**
     * 播报地区天气信息
     */
    private List<Object> buildBroadcastItems(AddedRegion region) {

        List<Object> commonDisplayList = new ArrayList<>();

        NowWeather nowWeather = null;
        List<Weather15DayBean> weather15DayBeanList = new ArrayList<>();
        if (!TextUtils.isEmpty(region.nowWeatherJson)) {
            Gson gson = new GsonBuilder().create();
            nowWeather = gson.fromJson(region.nowWeatherJson, NowWeather.class);
        }
        // Without current weather no card is built, so the result is empty.
        if (nowWeather == null) {
            return commonDisplayList;
        }
        if (!TextUtils.isEmpty(region.weather15DaysJson)) {
            Gson gson = new GsonBuilder().create();
            Type dataType = new TypeToken<List<Weather15DayBean>>() {
            }.getType();
            List<Weather15DayBean> forecasts = gson.fromJson(region.weather15DaysJson, dataType);
            DebugLogUtil.debug(TAG, "initData....weather15DayBeanList=" + forecasts);
            if (forecasts.size() > 0) {
                weather15DayBeanList.addAll(forecasts);
            }
        }

        // Cards are added in a fixed order: today, alarm, health, air, 15-day, with display modes
        // 1, 2, 3, 5 and 4. Each card except health appears only when its data exists, so indices
        // shift from region to region; findPlayingIndex therefore searches by display mode. All
        // cards share the same weather object and forecast list.
        if (nowWeather.getToday() != null) {
            WeatherCardData todayBean = new WeatherCardData();
            todayBean.setNowWeather(nowWeather);
            todayBean.setForecasts(weather15DayBeanList);
            todayBean.setRegion(region);
            todayBean.setAdPlace(buildPlateAdInfo("today"));
            todayBean.setPlayState(0);
            todayBean.setDisplayMode(1);
            commonDisplayList.add(todayBean);
        }

        //预警
        if (nowWeather.getAlarmList() != null && nowWeather.getAlarmList().size() > 0) {
            WeatherCardData warnBean = new WeatherCardData();
            warnBean.setNowWeather(nowWeather);
            warnBean.setForecasts(weather15DayBeanList);
            warnBean.setRegion(region);
            warnBean.setAdPlace(buildPlateAdInfo("alarm"));
            warnBean.setPlayState(0);
            warnBean.setDisplayMode(2);
            commonDisplayList.add(warnBean);
        }

        // Added unconditionally, so any region with current weather yields at least one card.
        WeatherCardData healthBean = new WeatherCardData();
        healthBean.setNowWeather(nowWeather);
        healthBean.setForecasts(weather15DayBeanList);
        healthBean.setRegion(region);
        healthBean.setAdPlace(buildPlateAdInfo("health"));
        healthBean.setPlayState(0);
        healthBean.setDisplayMode(3);
        commonDisplayList.add(healthBean);

        if (nowWeather.getAqiInfo() != null) {
            // 空气质量
            WeatherCardData airBean = new WeatherCardData();
            airBean.setNowWeather(nowWeather);
            airBean.setForecasts(weather15DayBeanList);
            airBean.setRegion(region);
            airBean.setAdPlace(buildPlateAdInfo("air"));
            airBean.setPlayState(0);
            airBean.setDisplayMode(5);
            commonDisplayList.add(airBean);
        }

        //15 日预报
        if (!weather15DayBeanList.isEmpty()) {
            WeatherCardData day15Bean = new WeatherCardData();
            day15Bean.setNowWeather(nowWeather);
            day15Bean.setForecasts(weather15DayBeanList);
            day15Bean.setRegion(region);
            day15Bean.setAdPlace(buildPlateAdInfo("day15"));
            day15Bean.setPlayState(0);
            day15Bean.setDisplayMode(4);
            commonDisplayList.add(day15Bean);
        }

        return commonDisplayList;
    }

    /**
     * Follows the view model's playing flag: true checks the volume, false may continue a play-all
     * run.
     */
    private void onPlayingChanged(Boolean playing) {
        if (playing) {
            checkVolume();
        } else {
            resumePlayback();
        }
    }

    private void checkVolume() {
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Only a music-stream volume of exactly zero triggers the warning and its analytics event.
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (current == 0) {
            Analytics.onEvent("voice_toast_exp");

            Toast.makeText(this, "音量过小，请调大到合适的音量", Toast.LENGTH_SHORT).show();
        }
    }
}
