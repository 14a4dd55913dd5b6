/*
 * Binds one day of the forty-day forecast into a row: a date label, the day weather icon and text,
 * a low-to-high temperature range, and an up or down arrow with the day's temperature change.
 * onBindViewHolder hands the item to bindWeather only when the item is non-null, and attaching the
 * view reports an exposure through the base holder.
 */
package com.smart.app.jijia.weather.fortydays.adapter.Viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.bean.Weather40DayBean;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.BaseViewHolder;
import com.smart.app.jijia.weather.utils.WeatherDateUtil;
import com.smart.app.jijia.xin.excellentWeather.R;

import fortyday.FortyDayItem;
import icons.WeatherIconMapper;

/**
 * 气温升降Item
 */
public class InDecreaseTemViewHolder extends BaseViewHolder<FortyDayItem> {

    /**
     * Child views are looked up by id on every bind instead of being cached.
     */
    public InDecreaseTemViewHolder(Context context, @NonNull View itemView, int type) {
        super(context, itemView, type);
        DebugLogUtil.debug(logTag, "构造方法");
    }

    /**
     * The bean supplies every value, so it must be non-null. A tempChange above zero shows the
     * rise icon, and zero or below shows the decline icon. The change is printed as its signed
     * value plus a degree sign, so -2 reads "-2°".
     */
    private void bindWeather(FortyDayItem item, int position) {
        Weather40DayBean weatherBean = item.getWeatherBean();
        ((TextView) itemView.findViewById(R.id.tv_date)).setText(WeatherDateUtil.formatDayLabel(weatherBean.getDate()));

        ((ImageView) itemView.findViewById(R.id.img_weather)).setImageResource(WeatherIconMapper.getDayIcon(weatherBean.getDayWeatherCode()));
        ((TextView) itemView.findViewById(R.id.tv_weather)).setText(weatherBean.getWeatherText());
        ((TextView) itemView.findViewById(R.id.tv_weather)).setSelected(true); //文本滚动的关键属性

        // The format string receives the low temperature first and the high second, in that order.
        String temperature = getContext().getResources().getString(R.string.temperature_range, weatherBean.getLowTemp(), weatherBean.getHighTemp());
        ((TextView) itemView.findViewById(R.id.tv_tem)).setText(temperature);
        ((TextView) itemView.findViewById(R.id.tv_tem)).setSelected(true); //文本滚动的关键属性

        //判断升降
        if (weatherBean.getTempChange() > 0) {
            ((ImageView) itemView.findViewById(R.id.iv_before)).setImageResource(R.drawable.ic_rise);//rise 为上升  decline 为下降
        } else {
            ((ImageView) itemView.findViewById(R.id.iv_before)).setImageResource(R.drawable.ic_decline);//rise 为上升  decline 为下降
        }
        ((TextView) itemView.findViewById(R.id.tv_tem_before)).setText(weatherBean.getTempChange() + "°");
    }


    @Override
    public void onBindViewHolder(FortyDayItem item, int position) {
        super.onBindViewHolder(item, position);
        DebugLogUtil.debug(logTag, "onBindViewHolder" + getItem().getItemType());
        // With a null item the views keep whatever the previous bind set on them.
        if (item != null) {
            bindWeather(item, position);
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // This runs on every attach, so a row scrolled out of view and back in is reported again.
        notifyItemExposure();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        DebugLogUtil.debug(logTag, "onViewDetachedFromWindow");
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.debug(logTag, "onViewRecycled");
    }
}
