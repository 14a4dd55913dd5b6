/*
 * Binds the main current-weather card: temperature, conditions, feels-like, wind, humidity, a day
 * or night icon, air-quality text with color and icon, a weather-alarm view and the last-update
 * time. onBindViewHolder passes the item to the base class and returns early when the item or its
 * now-weather is null. Otherwise it runs bindWeather, bindAlarms and bindUpdateTime, each reading
 * the item back through getItem(). Taps are routed by host: in an ExperienceActivity both the card
 * and the AQI area exit experience mode, while in MainActivity they log analytics and navigate.
 * The voice-broadcast button is hidden in ExperienceActivity and acts only from MainActivity.
 */
package com.smart.app.jijia.weather.homeweather.adapter.ViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.activity.MainActivity;
import com.smart.app.jijia.weather.analysis.DataMap;
import com.smart.app.jijia.weather.bean.NowWeather;
import com.smart.app.jijia.weather.databinding.HolderWeatherBinding;
import com.smart.app.jijia.weather.experience.mode.ExperienceActivity;
import com.smart.app.jijia.weather.utils.WeatherUtils;

import java.util.List;

import common.PreferenceStore;
import stats.Analytics;
import module.WeatherData;

import icons.WeatherIconMapper;

public class WeatherViewHolder extends BaseViewHolder<WeatherData> {

    private final HolderWeatherBinding binding;

    public WeatherViewHolder(Context context, @NonNull View itemView, int type) {
        super(context, itemView, type);
        binding = HolderWeatherBinding.bind(itemView);

        // The AQI area has its own listener, so a tap on it goes to onAqiClick rather than to the
        // whole-card handler below.
        binding.layoutCurrent.aqiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAqiClick();
            }
        });


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCurrentClick();
            }
        });

        // Voice broadcast is opened only from MainActivity; analytics is logged just before the
        // call.
        binding.layoutCurrent.ivVoiceBroadcast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = getContext();
                if (!(context instanceof MainActivity)) {
                    return;
                }
                Analytics.onEvent("model_click", DataMap.create().put("page", "index")
                        .put("sence", "VoiceBroadcast"));
                ((MainActivity) context).openVoiceBroadcast();
            }
        });
        // This test uses the constructor's context argument, so the button is hidden once at
        // creation and is not re-shown later.
        if (context instanceof ExperienceActivity) {
            binding.layoutCurrent.ivVoiceBroadcast.setVisibility(View.GONE);
        }
    }

    private void bindAlarms() {
        // Experience mode hides the alarm view whatever alarms the data holds.
        if (PreferenceStore.getBoolean("is_experience_mode", false)) {
            binding.layoutAlarm.alarmView.setVisibility(View.GONE);
            return;
        }

        List<NowWeather.AlarmList> alarmLists = getItem().getNowWeather().getAlarmList();
        // A null or empty alarm list hides the view; otherwise the view is shown and handed the
        // same list from the now-weather.
        if (alarmLists == null || alarmLists.isEmpty()) {
            binding.layoutAlarm.alarmView.setVisibility(View.GONE);
        } else {
            binding.layoutAlarm.alarmView.setVisibility(View.VISIBLE);
            binding.layoutAlarm.alarmView.setAlarmList(getItem().getNowWeather().getAlarmList());
        }
    }

    private void bindWeather() {
        bindCurrent();
        bindAqi();
    }

    private void onAqiClick() {
        Context context = getContext();
        // ExperienceActivity is checked first and returns, so that host never reaches the
        // MainActivity branch or its analytics event.
        if (context instanceof ExperienceActivity) {
            ((ExperienceActivity) context).exitExperience();
            return;
        }
        if (context instanceof MainActivity) {
            Analytics.onEvent("model_click", DataMap.create().put("page", "index")
                    .put("sence", "aqi"));
            ((MainActivity) context).navigateTo("backToHome");
        }
    }

    private void onCurrentClick() {
        Context context = getContext();
        // Same host order as onAqiClick; only the MainActivity branch logs "current" and navigates
        // to the current region.
        if (context instanceof ExperienceActivity) {
            ((ExperienceActivity) context).exitExperience();
            return;
        }
        if (context instanceof MainActivity) {
            Analytics.onEvent("model_click", DataMap.create().put("page", "index")
                    .put("sence", "current"));
            ((MainActivity) context).navigateToRegion(WeatherUtils.getCurrentRegionId(), false);
        }
    }

    private void bindAqi() {
        NowWeather.AQIInfo aqiInfo = getItem().getNowWeather().getAqiInfo();
        // With no AQI block the text, color and icon keep their previous values.
        if (aqiInfo == null) {
            return;
        }
        // The two descriptions are joined with no separator between them.
        binding.layoutCurrent.tvAqi.setText(aqiInfo.getJkDesc() + aqiInfo.getCsDesc());
        // The text color and the icon are both chosen by the numeric AQI value, so they change
        // together.
        binding.layoutCurrent.tvAqi.setTextColor(getContext().getResources().getColor(WeatherIconMapper.getAqiColor(aqiInfo.getAqi())));
        binding.layoutCurrent.ivAqi.setImageResource(WeatherIconMapper.getAqiIcon(aqiInfo.getAqi()));
    }

    private void bindCurrent() {
        NowWeather.Current current = getItem().getNowWeather().getCurrent();
        if (current == null) {
            return;
        }

        binding.layoutCurrent.tvTemperature.setText(current.getTemperature() + "°");
        binding.layoutCurrent.tvWeather.setText(current.getWeather());
        binding.layoutCurrent.tvHeatIndex.setText("体感  " + current.getHeatIndex() + "°");
        // Direction and power are joined with no space, unlike the "direction power" format on the
        // today card.
        binding.layoutCurrent.tvWind.setText(current.getWindDirection() + current.getWindPower());
        binding.layoutCurrent.tvHumidity.setText("湿度  " + current.getHumidity());

        // Fallback times of 18:00 and 06:00 are used when there is no today block or its sunup is
        // empty.
        String sunset =  "18:00";
        String sunup =  "06:00";
        // Only sunup is tested; when it is present, both sunset and sunup are copied from today.
        if (getItem().getNowWeather().getToday() != null &&  !TextUtils.isEmpty(getItem().getNowWeather().getToday().getSunup())) {
            sunset = getItem().getNowWeather().getToday().getSunset();
            sunup = getItem().getNowWeather().getToday().getSunup();
        }
        // The night result chooses between the night and day icon mappings for the same weather
        // code.
        boolean isNight = WeatherUtils.isNight(sunset, sunup, WeatherUtils.getNowTime());
        binding.layoutCurrent.ivWeather.setImageResource(isNight ? WeatherIconMapper.getNightIcon(current.getWeatherCode()) : WeatherIconMapper.getDayIcon(current.getWeatherCode()));
    }

    private void bindUpdateTime() {
        // An update time of 0 is treated as "never updated"; INVISIBLE hides the text but keeps
        // its space in the layout, unlike GONE.
        if (getItem().getUpdateTime() != 0) {
            binding.tvUpdateTime.setVisibility(View.VISIBLE);
            binding.tvUpdateTime.setText("上次更新" + WeatherUtils.formatUpdateTime(getItem().getUpdateTime()));
        } else {
            binding.tvUpdateTime.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(WeatherData item, int position) {
        super.onBindViewHolder(item, position);

        DebugLogUtil.debug(logTag, "onBindViewHolder" + (item == null ? null : item.getNowWeather()));
        if (item == null || item.getNowWeather() == null) {
            return;
        }

        // Weather is bound first, then alarms, then update time; each step reads the item again
        // through getItem().
        bindWeather();
        bindAlarms();
        bindUpdateTime();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // An exposure is reported on each attach to the window.
        notifyItemExposure();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();

    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }
}
