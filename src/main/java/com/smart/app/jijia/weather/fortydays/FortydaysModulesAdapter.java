/*
 * Maps the activity's rows to RecyclerView holders: a FortyDayItem's item type is used directly as
 * its view type, and an AdPlace gets view type 6. onCreateViewHolder inflates the layout and
 * holder for each known type and leaves any other type to BaseMultiItemAdapter, whose items,
 * inflater and context fields it uses. All ad holders share one AdSlotState.
 */
package com.smart.app.jijia.weather.fortydays;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.ad.AdSlotState;
import com.smart.app.jijia.weather.fortydays.adapter.Viewholder.CalenderViewHolder;
import com.smart.app.jijia.weather.fortydays.adapter.Viewholder.FortydaysTrendViewHolder;
import com.smart.app.jijia.weather.fortydays.adapter.Viewholder.HighTemViewHolder;
import com.smart.app.jijia.weather.fortydays.adapter.Viewholder.InDecreaseTemViewHolder;
import com.smart.app.jijia.weather.fortydays.adapter.Viewholder.LineChartViewHolder;
import com.smart.app.jijia.weather.fortydays.adapter.Viewholder.RainChartViewHolder;
import com.smart.app.jijia.weather.homeweather.adapter.BaseMultiItemAdapter;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.AdPlateViewHolder;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.BaseViewHolder;
import com.smart.app.jijia.xin.excellentWeather.R;

import java.util.List;

import fortyday.FortyDayItem;

import weather.data.AdPlace;

public class FortydaysModulesAdapter extends BaseMultiItemAdapter {

    /**
     * One instance is passed to every AdPlateViewHolder this adapter creates, so all ad rows share
     * the same slot state.
     */
    private AdSlotState adSlotState = new AdSlotState(5);

    public FortydaysModulesAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind through the two-argument overload; otherwise
        // the holder applies only the payloads to the item at this position.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.bindPayloads(items.get(position), position, payloads);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder viewHolder;
        DebugLogUtil.debug("FortydaysModulesAdapter", "onCreateViewHolder.." + viewType);
        if(viewType == 1){
            view = inflater.inflate(R.layout.holder_fortydays_calendar, parent,false);
            viewHolder = new CalenderViewHolder(context, view, viewType);
        } else if(viewType == 2){
            view = inflater.inflate(R.layout.fortydays_view_trend_item, parent,false);
            viewHolder = new FortydaysTrendViewHolder(context, view, viewType);
        } else if(viewType == 3){
            view = inflater.inflate(R.layout.holder_linechart_item, parent,false);
            viewHolder = new LineChartViewHolder(context, view, viewType);
        }else if(viewType == 4){
            view = inflater.inflate(R.layout.holder_rainchart_item, parent,false);
            viewHolder = new RainChartViewHolder(context, view, viewType);
        }else if(viewType == 6){
            view = inflater.inflate(R.layout.home_plate_ad_container, parent,false);
            viewHolder = new AdPlateViewHolder(context, view, viewType, adSlotState);
        }else if(viewType == 7){
            view = inflater.inflate(R.layout.holder_fortydays_high_low_tem_item, parent,false);
            viewHolder = new HighTemViewHolder(context, view, viewType);
        }else if(viewType == 8){
            view = inflater.inflate(R.layout.holder_fortydays_in_decrease_tem_item, parent,false);
            viewHolder = new InDecreaseTemViewHolder(context, view, viewType);
        }else {
        viewHolder = super.onCreateViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        Object item = items.get(position);
        if(item instanceof FortyDayItem){
            return ((FortyDayItem) item).getItemType();
        }else if(item instanceof AdPlace){
            return 6L;
        }
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof FortyDayItem) {
            return ((FortyDayItem) item).getItemType();
        } else if (item instanceof AdPlace) {
            return 6;
        }
        return super.getItemViewType(position);
    }
}
