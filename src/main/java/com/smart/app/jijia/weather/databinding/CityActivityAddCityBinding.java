/*
 * Holds typed references to the views of the add-city screen, each looked up once by id under a
 * LinearLayout root. An instance comes from either inflate, which builds a fresh view tree, or
 * bind, which wraps a tree that is already inflated; both end in the private constructor. Callers
 * then work through the public fields and place getRoot on screen.
 */
package com.smart.app.jijia.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.weather.city.addition.search.SearchCityView;
import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * Binding for city_activity_add_city.xml.
 */
public final class CityActivityAddCityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView backButton;
    @NonNull
    public final TextView locationButton;
    @NonNull
    public final SearchCityView searchCityView;
    @NonNull
    public final NestedScrollView contentLayout;
    @NonNull
    public final RecyclerView popularCitiesList;
    @NonNull
    public final RecyclerView provincesList;

    /**
     * findViewById returns null for an id missing from the tree, so the layout must contain every
     * id looked up here for the fields to hold views.
     */
    private CityActivityAddCityBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.backButton = rootView.findViewById(R.id.back_button);
        this.locationButton = rootView.findViewById(R.id.location_button);
        this.searchCityView = rootView.findViewById(R.id.search_city_view);
        this.contentLayout = rootView.findViewById(R.id.content_layout);
        this.popularCitiesList = rootView.findViewById(R.id.popular_cities_list);
        this.provincesList = rootView.findViewById(R.id.provinces_list);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CityActivityAddCityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false returns a detached root that gets no parent layout
        // params; the caller still has to place it, for example with setContentView.
        return bind(inflater.inflate(R.layout.city_activity_add_city, null, false));
    }

    @NonNull
    public static CityActivityAddCityBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new CityActivityAddCityBinding((LinearLayout) rootView);
    }
}
