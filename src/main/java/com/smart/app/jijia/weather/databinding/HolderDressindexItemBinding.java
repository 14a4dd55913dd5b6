/*
 * Holds the six text views of one item layout, found by id under its LinearLayout root. Only bind
 * is offered, so callers inflate the layout themselves and pass its root in. Keeping the returned
 * binding lets later updates reuse the fields instead of searching again.
 */
package com.smart.app.jijia.weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Binding for holder_dressindex_item.xml.
 */
public final class HolderDressindexItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView weatherEntry;
    @NonNull
    public final TextView dressDesc;
    @NonNull
    public final TextView heatIndex;
    @NonNull
    public final TextView windPower;
    @NonNull
    public final TextView rainProb;
    @NonNull
    public final TextView ultraviolet;

    /**
     * Every lookup runs once at bind time; each id must be present in the layout for its field to
     * hold a view.
     */
    private HolderDressindexItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.weatherEntry = rootView.findViewById(R.id.weather_entry);
        this.dressDesc = rootView.findViewById(R.id.dress_desc);
        this.heatIndex = rootView.findViewById(R.id.heat_index);
        this.windPower = rootView.findViewById(R.id.wind_power);
        this.rainProb = rootView.findViewById(R.id.rain_prob);
        this.ultraviolet = rootView.findViewById(R.id.ultraviolet);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderDressindexItemBinding bind(@NonNull View rootView) {
        // Throws ClassCastException for a root that is not a LinearLayout.
        return new HolderDressindexItemBinding((LinearLayout) rootView);
    }
}
