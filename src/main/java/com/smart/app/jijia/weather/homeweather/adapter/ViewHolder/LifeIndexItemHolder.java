/*
 * Binds one cell of the life-index grid: the item's title goes to life_title, and the title of its
 * content, the level, goes to life_level.
 */
package com.smart.app.jijia.weather.homeweather.adapter.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.homeweather.adapter.MyGridAdapter;
import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * One life-index cell: its name and level.
 */
public class LifeIndexItemHolder extends BaseViewHolder<MyGridAdapter.LifeIndexItem> {

    public LifeIndexItemHolder(Context context, @NonNull View itemView, int viewType) {
        super(context, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(MyGridAdapter.LifeIndexItem item, int position) {
        // The base bind runs first. Both text views are looked up again on every bind rather than
        // kept in fields, and a null content shows an empty level instead of failing.
        super.onBindViewHolder(item, position);
        ((TextView) itemView.findViewById(R.id.life_title)).setText(item.getTitle());
        ((TextView) itemView.findViewById(R.id.life_level)).setText(item.getContent() == null ? "" : item.getContent().getTitle());
    }
}
