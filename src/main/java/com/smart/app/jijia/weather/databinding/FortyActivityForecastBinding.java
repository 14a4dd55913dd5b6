/*
 * Holds typed references to the views of the forecast screen under a LinearLayout root. It also
 * adds setRegion, which writes a region's display name into the regionName text. There is no bind
 * method, so inflate is the only way to get an instance, and it always builds a new, detached
 * tree.
 */
package com.smart.app.jijia.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.weather.bean.AddedRegion;
import com.smart.app.jijia.weather.fortydays.view.EmptyView;
import com.smart.app.jijia.weather.fortydays.view.FortyRecyclerView;
import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Binding for forty_activity_forecast.xml; its variable region names the city in the title.
 */
public final class FortyActivityForecastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FortyRecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView backView;
    @NonNull
    public final TextView regionName;
    @NonNull
    public final View content;
    @NonNull
    public final EmptyView emptyView;

    /**
     * Each field is looked up once; content is typed as a plain View, so whatever view carries
     * that id fits.
     */
    private FortyActivityForecastBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
        this.backView = rootView.findViewById(R.id.back_view);
        this.regionName = rootView.findViewById(R.id.region_name);
        this.content = rootView.findViewById(R.id.content);
        this.emptyView = rootView.findViewById(R.id.empty_view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null region clears the title, because setText(null) shows empty text; otherwise
     * displayName is shown unchanged, and a null displayName also leaves the title empty.
     */
    public void setRegion(AddedRegion region) {
        regionName.setText(region == null ? null : region.displayName);
    }

    @NonNull
    public static FortyActivityForecastBinding inflate(@NonNull LayoutInflater inflater) {
        // Casts the inflated root straight to LinearLayout with no separate bind step; the
        // returned root has no parent until the caller attaches it.
        return new FortyActivityForecastBinding((LinearLayout) inflater.inflate(R.layout.forty_activity_forecast, null, false));
    }
}
