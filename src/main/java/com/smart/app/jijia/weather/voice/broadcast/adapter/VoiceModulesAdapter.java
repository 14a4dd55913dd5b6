/*
 * Adapts a list of items for the voice broadcast screen, choosing one of five card holders from
 * each WeatherCardData's display mode and otherwise deferring to BaseMultiItemAdapter.
 * getItemViewType and onCreateViewHolder work as a pair: the display mode returned for a card is
 * the viewType that picks its layout and holder class. A full bind goes through the base class,
 * while a bind with payloads is forwarded to the holder's bindPayloads so only the play state is
 * refreshed. One AdSlotState is created per adapter and handed to every holder that binds an ad.
 */
package com.smart.app.jijia.weather.voice.broadcast.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.weather.ad.AdSlotState;
import com.smart.app.jijia.weather.homeweather.adapter.BaseMultiItemAdapter;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.BaseViewHolder;
import com.smart.app.jijia.weather.voice.broadcast.adapter.viewholder.Voice15daysViewHolder;
import com.smart.app.jijia.weather.voice.broadcast.adapter.viewholder.VoiceAirViewHolder;
import com.smart.app.jijia.weather.voice.broadcast.adapter.viewholder.VoiceAlarmViewHolder;
import com.smart.app.jijia.weather.voice.broadcast.adapter.viewholder.VoiceHealthViewHolder;
import com.smart.app.jijia.weather.voice.broadcast.adapter.viewholder.VoiceTodayViewHolder;
import com.smart.app.jijia.xin.excellentWeather.R;

import java.util.List;

import weather.model.WeatherCardData;

public class VoiceModulesAdapter extends BaseMultiItemAdapter {
    /**
     * Shared by all holders of this adapter through getAdSlotState, so each card's ad binding
     * works against the same slot state.
     */
    private AdSlotState adSlotState = new AdSlotState(5);

    public VoiceModulesAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List payloads) {
        // An empty payload list means a full rebind; otherwise the holder gets the item and the
        // payloads for a partial update.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.bindPayloads(items.get(position), position, payloads);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch matches a display mode from getItemViewType; for example a card whose
        // getDisplayMode() is 4 gets the 15-day layout and a Voice15daysViewHolder. Any other
        // value falls back to the base adapter.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.holder_voice_todaylayout,parent,false);
            return new VoiceTodayViewHolder(context,view,viewType);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.holder_voice_alarmlayout,parent,false);
            return new VoiceAlarmViewHolder(context,view,viewType);
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.holder_voice_healthlayout,parent,false);
            return new VoiceHealthViewHolder(context,view,viewType);
        } else if (viewType == 4) {
            View view = inflater.inflate(R.layout.holder_voice_15dayslayout,parent,false);
            return new Voice15daysViewHolder(context,view,viewType);
        } else if (viewType == 5) {
            View view = inflater.inflate(R.layout.holder_voice_airlayout,parent,false);
            return new VoiceAirViewHolder(context,view,viewType);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public long getItemId(int position) {
        // For cards the display mode doubles as the item id, so two cards with the same mode
        // report the same id.
        Object item = items.get(position);
        if (item instanceof WeatherCardData) {
            return ((WeatherCardData) item).getDisplayMode();
        }
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof WeatherCardData) {
            return ((WeatherCardData) item).getDisplayMode();
        }
        return super.getItemViewType(position);
    }

    public AdSlotState getAdSlotState() {
        return adSlotState;
    }

    /**
     * 局部刷新
     */
    public final void refreshItems(@Nullable final List<Object> data) {
        // Nothing is refreshed without data or before the adapter has a RecyclerView.
        if (data == null || recyclerView == null){
            return;
        }

        // RecyclerView rejects change notifications while it computes layout, so the whole refresh
        // is retried after 200 ms, and again on each retry until layout has finished.
        if (recyclerView.isComputingLayout()) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshItems(data);
                }
            },200);
        }else {
            for (Object o : data) {
                // Items are found with indexOf, so matching uses equals() against the adapter's
                // list. The index is also sent as the payload, which keeps the payload list
                // non-empty and routes the bind to bindPayloads.
                int index = items.indexOf(o);
                notifyItemChanged(index, index);
            }
        }

    }

}
