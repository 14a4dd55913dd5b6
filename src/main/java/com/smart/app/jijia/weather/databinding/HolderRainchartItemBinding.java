/*
 * Binds an item layout that pairs a BarChart with summary texts, tvSelectedDay, the rain and snow
 * counts with their labels, and tvMore, all found by id under a LinearLayout root. The caller
 * inflates the layout and passes its root to bind, the only factory here. The fields stay tied to
 * that one view tree.
 */
package com.smart.app.jijia.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Binding for holder_rainchart_item.xml.
 */
public final class HolderRainchartItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final BarChart barChart;
    @NonNull
    public final TextView tvSelectedDay;
    @NonNull
    public final TextView tvRainCount;
    @NonNull
    public final TextView tvSnowCount;
    @NonNull
    public final TextView tvRainLabel;
    @NonNull
    public final TextView tvSnowLabel;
    /**
     * A LinearLayout container, so the group of views inside it can be shown or hidden together.
     */
    @NonNull
    public final LinearLayout layoutSummary;
    @NonNull
    public final TextView tvMore;

    /**
     * Lookups run once at construction; the layout must contain every id used here.
     */
    private HolderRainchartItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.barChart = rootView.findViewById(R.id.bar_chart);
        this.tvSelectedDay = rootView.findViewById(R.id.tv_selected_day);
        this.tvRainCount = rootView.findViewById(R.id.tv_rain_count);
        this.tvSnowCount = rootView.findViewById(R.id.tv_snow_count);
        this.tvRainLabel = rootView.findViewById(R.id.tv_rain_label);
        this.tvSnowLabel = rootView.findViewById(R.id.tv_snow_label);
        this.layoutSummary = rootView.findViewById(R.id.layout_summary);
        this.tvMore = rootView.findViewById(R.id.tv_more);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderRainchartItemBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the given root is not a LinearLayout.
        return new HolderRainchartItemBinding((LinearLayout) rootView);
    }
}
