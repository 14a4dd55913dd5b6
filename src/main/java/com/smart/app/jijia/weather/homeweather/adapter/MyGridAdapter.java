/*
 * Fills a grid of life-index cells, each inflated from one layout and held by a
 * LifeIndexItemHolder, and binds them the same way as the other BaseMultiItemAdapter subclasses.
 * LifeIndexItem holds the title, level, content and count for a single cell.
 */
package com.smart.app.jijia.weather.homeweather.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.smart.app.jijia.weather.bean.LifeCondition;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.BaseViewHolder;
import com.smart.app.jijia.weather.homeweather.adapter.ViewHolder.LifeIndexItemHolder;
import com.smart.app.jijia.xin.excellentWeather.R;

import java.util.List;

public class MyGridAdapter extends BaseMultiItemAdapter {
    public MyGridAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Goes to the base bind, which sets the holder's adapter and listener before passing it
        // the item.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<Object> holder, int position, @NonNull List<Object> payloads) {
        // Payloads, when present, go to bindPayloads in place of a full rebind, along with the
        // current item and position.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.bindPayloads(items.get(position), position, payloads);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All cells share one layout whatever their viewType, which is the RecyclerView default
        // because getItemViewType is not changed.
        View itemView = inflater.inflate(R.layout.holder_life_index_item, parent, false);
        return new LifeIndexItemHolder(context, itemView, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return  super.getItemViewType(position);
    }

    /**
     * Plain value object for one grid cell; its fields are package-private and are filled through
     * the setters.
     */
    public static class LifeIndexItem {
        String title;
        int level;
        LifeCondition.LifeConditionContent content;
        /**
         * Starts at 0 until setCount is called.
         */
        int count = 0;

        public String getTitle() {
            return title;
        }

        public int getLevel() {
            return level;
        }

        public LifeCondition.LifeConditionContent getContent() {
            return content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setCount(int count) {this.count = count;}

        public void setContent(LifeCondition.LifeConditionContent content) {
            this.content = content;
        }
    }
}
