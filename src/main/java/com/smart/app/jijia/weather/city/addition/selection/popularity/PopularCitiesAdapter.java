/*
 * Shows a list of city names in a RecyclerView, one text row per name. setData replaces the whole
 * list, and tapping a row passes that row's name to the hosting activity's onCitySelected.
 */
package com.smart.app.jijia.weather.city.addition.selection.popularity;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.weather.city.addition.AddCityActivity;
import com.smart.app.jijia.xin.excellentWeather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The popular cities; a tap hands the name to AddCityActivity.onCitySelected.
 */
public class PopularCitiesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own copy of the names; setData is the only method that changes it.
     */
    private final List<String> cities = new ArrayList<>();

    /**
     * Copies the given names rather than keeping the caller's list, so later changes to that list
     * do not reach the adapter; a null argument throws from addAll.
     */
    public void setData(List<String> data) {
        cities.clear();
        cities.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The anonymous subclass is needed because ViewHolder is abstract; the inflated root must
        // itself be a TextView, since binding casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.city_item_name, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String city = cities.get(position);
        ((TextView) holder.itemView).setText(city);
        // The view's context must be an AddCityActivity or the cast throws on tap; the lambda
        // captures this row's name, and each rebind replaces the listener.
        holder.itemView.setOnClickListener(v -> ((AddCityActivity) v.getContext()).onCitySelected(city));
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }
}
