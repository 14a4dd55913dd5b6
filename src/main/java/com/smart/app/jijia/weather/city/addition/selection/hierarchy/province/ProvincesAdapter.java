/*
 * Drives a three-level picker in one list: names holds what is shown, and the province and city
 * fields record the depth (both null for provinces, province alone for cities, both for counties).
 * onClick resolves each tap against that state. Lower levels load on TaskExecutor through
 * AreaRepository into a MutableLiveData whose observer rebuilds the list with a back cell first,
 * and the county list is kept so a tap can map its position back to a County.
 */
package com.smart.app.jijia.weather.city.addition.selection.hierarchy.province;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.weather.city.addition.AddCityActivity;
import com.smart.app.jijia.xin.excellentWeather.R;

import java.util.ArrayList;
import java.util.List;

import app.weather.area.Area;
import app.weather.area.AreaRegionMapper;
import app.weather.area.AreaRepository;
import app.weather.area.City;
import app.weather.area.County;
import app.weather.area.Province;
import task.Task;
import task.TaskExecutor;

/**
 * Province, then its cities, then their counties; a tap on a county adds it. The first cell of a
 * lower level goes back up.
 */
public class ProvincesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String BACK = "< 返回";
    private final AreaRepository repository = new AreaRepository();
    private final List<String> names = new ArrayList<>();
    private List<Province> provinces = new ArrayList<>();
    /**
     * Counties of the chosen city in display order, without the back cell, so row n maps to
     * counties.get(n - 1).
     */
    private List<County> counties;
    private String province;
    private String city;

    public void setData(List<Province> data) {
        provinces = data;
        province = null;
        city = null;
        show(new ArrayList<>(), data, p -> p.name);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.city_item_name, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(names.get(position));
        holder.itemView.setOnClickListener(v -> onClick((AddCityActivity) v.getContext(), holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    private void onClick(AddCityActivity activity, int position) {
        String name = names.get(position);
        // Back from counties reloads the cities of the same province; back from cities restores
        // the stored province list without a load.
        if (BACK.equals(name)) {
            if (city != null) {
                selectProvince(province);
            } else {
                setData(provinces);
            }
        } else if (province == null) {
            selectProvince(name);
        } else if (city == null) {
            // city is set at once, so the next tap that is not the back cell counts as a county.
            city = name;
            MutableLiveData<List<County>> result = new MutableLiveData<>();
            result.observeForever(list -> {
                counties = list;
                show(backList(), list, c -> c.name);
            });
            TaskExecutor.getInstance().execute(new Task() {
                @Override
                protected void run() {
                    repository.loadCountiesOfCity(province, city, result);
                }
            });
        } else {
            // Position 0 is the back cell, so position 3 picks counties.get(2); the Area carries
            // only the province, city and county names and the county code, with the other fields
            // null.
            County county = counties.get(position - 1);
            activity.saveRegion(AreaRegionMapper.toAddedRegion(
                    new Area(null, province, null, city, null, county.name, null, county.code)));
        }
    }

    private void selectProvince(String name) {
        province = name;
        // Clearing city puts the state at the city level, which the back cell checks.
        city = null;
        MutableLiveData<List<City>> result = new MutableLiveData<>();
        result.observeForever(list -> show(backList(), list, c -> c.name));
        TaskExecutor.getInstance().execute(new Task() {
            @Override
            protected void run() {
                repository.loadCitiesOfProvince(name, result);
            }
        });
    }

    private static List<String> backList() {
        List<String> list = new ArrayList<>();
        list.add(BACK);
        return list;
    }

    /**
     * Rebuilds names as head then each item's label and redraws the whole list; e.g. a back list
     * plus cities A and B gives three rows.
     */
    private <T> void show(List<String> head, List<T> items, java.util.function.Function<T, String> name) {
        names.clear();
        names.addAll(head);
        for (T item : items) {
            names.add(name.apply(item));
        }
        notifyDataSetChanged();
    }
}
