/*
 * Binds an item layout that pairs a LineChart with summary texts, tvSelectedDay, the rise and
 * decline counts with their labels, and tvMore, all found by id under a LinearLayout root. Only
 * bind is offered, so the caller inflates the layout and passes its root in. The fields then stay
 * valid for as long as that view tree lives.
 */
package com.smart.app.jijia.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Binding for holder_linechart_item.xml.
 */
public final class HolderLinechartItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LineChart lineChart;
    @NonNull
    public final TextView tvSelectedDay;
    @NonNull
    public final TextView tvRiseCount;
    @NonNull
    public final TextView tvDeclineCount;
    @NonNull
    public final TextView tvRiseLabel;
    @NonNull
    public final TextView tvDeclineLabel;
    /**
     * Typed as a LinearLayout container, so code can show or hide it as one unit.
     */
    @NonNull
    public final LinearLayout layoutSummary;
    @NonNull
    public final TextView tvMore;

    /**
     * Each id is searched once; any id missing from the layout leaves its field null.
     */
    private HolderLinechartItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.lineChart = rootView.findViewById(R.id.line_chart);
        this.tvSelectedDay = rootView.findViewById(R.id.tv_selected_day);
        this.tvRiseCount = rootView.findViewById(R.id.tv_rise_count);
        this.tvDeclineCount = rootView.findViewById(R.id.tv_decline_count);
        this.tvRiseLabel = rootView.findViewById(R.id.tv_rise_label);
        this.tvDeclineLabel = rootView.findViewById(R.id.tv_decline_label);
        this.layoutSummary = rootView.findViewById(R.id.layout_summary);
        this.tvMore = rootView.findViewById(R.id.tv_more);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderLinechartItemBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or this cast throws.
        return new HolderLinechartItemBinding((LinearLayout) rootView);
    }
}
