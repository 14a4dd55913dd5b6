/*
 * Shows the dress-index row: a dress description plus heat index, wind power, rain probability and
 * ultraviolet title, all read from the item's NowWeather. Each bind hides the description first
 * and then fills whichever fields the data has. A tap on the row logs an analytics event and opens
 * LifeIndexActivity with the weather. A tap on weatherEntry shows the current city in MainActivity
 * when the context is one.
 */
package com.smart.app.jijia.weather.homeweather.adapter.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.activity.LifeIndexActivity;
import com.smart.app.jijia.weather.activity.MainActivity;
import com.smart.app.jijia.weather.analysis.DataMap;
import com.smart.app.jijia.weather.bean.LifeCondition;
import com.smart.app.jijia.weather.bean.NowWeather;
import com.smart.app.jijia.weather.databinding.HolderDressindexItemBinding;
import com.smart.app.jijia.weather.utils.WeatherUtils;

import stats.Analytics;

import module.WeatherData;

public class DressIndexViewHolder extends BaseViewHolder<WeatherData> {

    final HolderDressindexItemBinding binding;

    public DressIndexViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
        binding = HolderDressindexItemBinding.bind(itemView);

        // This replaces the listener BaseViewHolder registered, so a tap on the row opens the
        // life-index page and is not reported to the ItemListener.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.onEvent("model_click", DataMap.create()
                        .put("page","index")
                        .put("sence","dressindex")
                );

                Intent intent = new Intent(getContext(), LifeIndexActivity.class);
                intent.putExtra("intent_erxtal_data_which_life", 0);
                // The weather object is sent as an Intent extra; getItem is expected to be
                // non-null by the time of a click.
                intent.putExtra("intent_erxtal_data_weather", getItem().getNowWeather());
                getContext().startActivity(intent);
            }
        });
        binding.weatherEntry.setOnClickListener(this::onIndexClick);
    }

    /**
     * 设置穿衣指数
     */
    private void bindDressIndex() {
        // With no life index or no dress content it returns early, so the description stays hidden
        // as onBindViewHolder left it.
        if (getItem().getNowWeather().getLifeIndex()==null||getItem().getNowWeather().getLifeIndex().getDress()==null){
            return;
        }
        LifeCondition.LifeConditionContent content = getItem().getNowWeather().getLifeIndex().getDress();
        // An empty description also leaves the view hidden.
        if (!TextUtils.isEmpty(content.getDesc())) {
            binding.dressDesc.setText(content.getDesc());
            binding.dressDesc.setVisibility(View.VISIBLE);

        }

    }


    private void openWeatherPage() {
        // Outside a MainActivity the tap does nothing, and no analytics event is sent.
        if (getContext() instanceof MainActivity) {
            Analytics.onEvent("model_click", DataMap.create()
                    .put("page","index")
                    .put("sence","dressindex") );
            ((MainActivity) getContext()).showCityWeather(WeatherUtils.getCurrentCity(), true);
        }
    }

    private void onIndexClick(View v) {
        openWeatherPage();
    }

    private void bindCurrent(NowWeather weather) {
        NowWeather.Current current = weather.getCurrent();
        if (current == null) {
            return;
        }
        String heatIndex = current.getHeatIndex();
        // For example, a heat index of "28" shows as "28°" and a null one shows as empty text;
        // with no current block at all, these texts stay as they were.
        binding.heatIndex.setText(heatIndex == null ? "" : heatIndex + "°");
        String windPower = current.getWindPower();
        binding.windPower.setText(windPower == null ? "" : windPower);
    }

    private void bindWeather() {
        NowWeather weather = getItem() == null ? null : getItem().getNowWeather();
        if (weather == null) {
            return;
        }
        bindCurrent(weather);
        bindRainProb(weather);
        bindUltraviolet(weather);

    }

    private void bindRainProb(NowWeather weather) {
        // Without a today block the text is empty.
        String rainProb = weather.getToday() == null ? null : weather.getToday().getRainProb();
        binding.rainProb.setText(rainProb == null ? "" : rainProb);
    }

    private void bindUltraviolet(NowWeather weather) {
        // Without a life index or ultraviolet content the text is left as it was; only a null
        // title clears it.
        LifeCondition lifeIndex = weather.getLifeIndex();
        if (lifeIndex == null) {
            return;
        }

        LifeCondition.LifeConditionContent content = lifeIndex.getUltraviolet();
        if (content == null) {
            return;
        }

        String title = content.getTitle();
        binding.ultraviolet.setText(title == null ? "" : title);
    }

    @Override
    public void onBindViewHolder(WeatherData item, int position) {
        super.onBindViewHolder(item, position);
        DebugLogUtil.debug(logTag, "onBindViewHolder" + (item == null ? null : item.getNowWeather()));
        // Hidden on every bind, so a reused holder shows a description only when the new data has
        // one.
        binding.dressDesc.setVisibility(View.GONE);

        if (item != null && item.getNowWeather() != null) {
            bindDressIndex();
        }
        // bindWeather checks for a null item or weather itself.
        bindWeather();
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Exposure is reported on every attach, so a row that scrolls away and back is reported
        // again; getItem must be non-null here.
        notifyItemExposure();
        DebugLogUtil.debug(logTag, "onViewAttachedToWindow" + getItem().getNowWeather());
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        DebugLogUtil.debug(logTag, "onViewDetachedFromWindow" );

    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.debug(logTag, "onViewRecycled" );

    }
}
