/*
 * A RecyclerView that also stores the AddedRegion given through setAddedRegion; it adds no other
 * behaviour.
 */
package com.smart.app.jijia.weather.fortydays.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.weather.bean.AddedRegion;

/**
 * The 40-day list; it knows the city it shows.
 */
public class FortyRecyclerView extends RecyclerView {
    private AddedRegion addedRegion;

    public FortyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier region; a null argument is stored as is.
     */
    public void setAddedRegion(AddedRegion addedRegion) {
        this.addedRegion = addedRegion;
    }
}
