/*
 * Shows life indices in a two-column grid inside the text card. The constructor reveals card_grid
 * and attaches one MyGridAdapter for the holder's lifetime. Each bind rebuilds the cell list from
 * the LifeCondition of the bound NowWeather and hands it to that adapter.
 */
package com.smart.app.jijia.weather.homeweather.adapter.ViewHolder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.weather.bean.LifeCondition;
import com.smart.app.jijia.weather.homeweather.adapter.MyGridAdapter;
import com.smart.app.jijia.xin.excellentWeather.R;

import java.util.ArrayList;
import java.util.List;

import module.WeatherData;

/**
 * The life indices (dress, ultraviolet) as a grid.
 */
public class WeatherLiveingViewHolder extends TextCardViewHolder {
    private final MyGridAdapter gridAdapter;

    public WeatherLiveingViewHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
        RecyclerView grid = itemView.findViewById(R.id.card_grid);
        // The grid is made visible and given its layout and adapter once per holder; binds only
        // replace the data.
        grid.setVisibility(View.VISIBLE);
        grid.setLayoutManager(new GridLayoutManager(context, 2));
        gridAdapter = new MyGridAdapter(context);
        grid.setAdapter(gridAdapter);
    }

    @Override
    public void onBindViewHolder(WeatherData item, int position) {
        super.onBindViewHolder(item, position);
        title.setText("生活指数");
        LifeCondition life = item.getNowWeather().getLifeIndex();
        List<MyGridAdapter.LifeIndexItem> cells = new ArrayList<>();
        // Without a LifeCondition an empty list is passed to the adapter. Otherwise there are
        // always two cells, dress then ultraviolet, and either cell's content may be null.
        if (life != null) {
            cells.add(cell("穿衣", life.getDress()));
            cells.add(cell("紫外线", life.getUltraviolet()));
        }
        gridAdapter.setData(cells);
    }

    /**
     * Builds one grid item from a label and its index content. LifeIndexItemHolder shows a null
     * content as an empty level.
     */
    private static MyGridAdapter.LifeIndexItem cell(String name, LifeCondition.LifeConditionContent content) {
        MyGridAdapter.LifeIndexItem cell = new MyGridAdapter.LifeIndexItem();
        cell.setTitle(name);
        cell.setContent(content);
        return cell;
    }
}
