/*
 * Builds the home screen list, which mixes weather modules with ad slots. Each item gets its view
 * type from its class: a WeatherData supplies its own number, and an AdPlace is always 6.
 * onCreateViewHolder maps types 1 to 11 to a layout and a holder class. getItemId returns the same
 * number as the view type, so two items of the same type share an id. Every ad holder this adapter
 * creates gets the same AdSlotState.
 */
package com.smart.app.jijia.weather.homeweather.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.weather.ad.AdSlotState;
import com.smart.app.jijia.weather.days.fifteen.day.view.WeatherInterpretationView;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.AdPlateViewHolder;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.BaseViewHolder;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.DressIndexViewHolder;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.LocationViewHolder;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.Weather15DaysViewHolder;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.Weather24HViewHolder;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.WeatherIndexViewHolder;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.WeatherInterpretationViewHolder;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.WeatherLiveingViewHolder;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.WeatherTodayTomorrowViewHolder;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.WeatherTodayViewHolder;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.WeatherViewHolder;
import com.smart.app.jijia.xin.excellentWeather.R;

import java.util.List;

import weather.data.AdPlace;
import module.WeatherData;

public class HomeWeatherModulesAdapter extends BaseMultiItemAdapter {

    /**
     * One AdSlotState per adapter, created with 5 and passed to each AdPlateViewHolder from
     * onCreateViewHolder.
     */
    private AdSlotState adSlotState = new AdSlotState(5);

    public HomeWeatherModulesAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Goes to the base bind, which sets the adapter and listener before the holder binds its
        // item.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; otherwise the holder only gets the payloads
        // and the current item through bindPayloads.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.bindPayloads(items.get(position), position, payloads);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType comes from getItemViewType below; for example, a WeatherData whose
        // getViewType is 3 is inflated from today_24_weather and held by a Weather24HViewHolder.
        if (viewType == 1) {
            View itemView = inflater.inflate(R.layout.holder_weather, parent, false);
            return new WeatherViewHolder(context, itemView, viewType);
        } else if (viewType == 2) {
            View itemView = inflater.inflate(R.layout.today_tomorrow_weather, parent, false);
            return new WeatherTodayTomorrowViewHolder(context, itemView, viewType);
        } else if (viewType == 3) {
            View itemView = inflater.inflate(R.layout.today_24_weather, parent, false);
            return new Weather24HViewHolder(context, itemView, viewType);
        } else if (viewType == 4) {
            View itemView = inflater.inflate(R.layout.region_15days_weather, parent, false);
            return new Weather15DaysViewHolder(context, itemView, viewType);
        } else if (viewType == 5) {
            View itemView = inflater.inflate(R.layout.holder_liveing_index_weather, parent, false);
            return new WeatherLiveingViewHolder(context, itemView, viewType);
        } else if (viewType == 6) {
            View itemView = inflater.inflate(R.layout.home_plate_ad_container, parent, false);
            // Every ad holder shares this adapter's single adSlotState.
            return new AdPlateViewHolder(context, itemView, viewType, adSlotState);
        } else if (viewType == 7) {
            View itemView = inflater.inflate(R.layout.holder_dressindex_item, parent, false);
            return new DressIndexViewHolder(context, itemView, viewType);
        } else if (viewType == 8) {
            View itemView = inflater.inflate(R.layout.holder_today_weather_item, parent, false);
            return new WeatherTodayViewHolder(context, itemView, viewType);
        }else if (viewType == 9) {
            View itemView = inflater.inflate(R.layout.holder_weather_index, parent, false);
            return new WeatherIndexViewHolder(context, itemView, viewType);
        } else if (viewType == 10) {
            View itemView = inflater.inflate(R.layout.holder_location_item, parent, false);
            return new LocationViewHolder(context, itemView, viewType);
        } else if (viewType == 11) {
            // Type 11 is the only view built in code instead of being inflated with the parent, so
            // its layout params are set here to make the row fill the list width and be as tall as
            // its content.
            View itemView = new WeatherInterpretationView(context);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new WeatherInterpretationViewHolder(context,itemView,viewType);
        }
        // Any other type falls back to the base implementation, which creates no holder, so every
        // type returned by getItemViewType must have a branch above.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public long getItemId(int position) {
        // For example, a WeatherData of type 4 gets id 4 and every AdPlace gets id 6; any other
        // object gets the RecyclerView default id, NO_ID.
        Object item = items.get(position);
        if (item instanceof WeatherData) {
            return ((WeatherData) item).getViewType();
        } else if (item instanceof AdPlace) {
            return 6L;
        }
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here is the viewType passed to onCreateViewHolder; 6 matches the ad
        // branch there, and an object of any other class gets the RecyclerView default type 0.
        Object item = items.get(position);
        if (item instanceof WeatherData) {
            return ((WeatherData) item).getViewType();
        } else if (item instanceof AdPlace) {
            return 6;
        }
        return super.getItemViewType(position);
    }
}
