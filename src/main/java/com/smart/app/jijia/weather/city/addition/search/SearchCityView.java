/*
 * Builds a vertical layout of a single-line search box over a results list and tracks whether the
 * list is shown. Each edit is trimmed and passed to onQuery, which shows or hides the list and
 * reports to the SearchStateListener. Results come back through setSearchResult, which replaces
 * the rows. A tapped row becomes an AddedRegion handed to the hosting AddCityActivity.
 */
package com.smart.app.jijia.weather.city.addition.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.weather.city.addition.AddCityActivity;
import com.smart.app.jijia.xin.excellentWeather.R;

import java.util.ArrayList;
import java.util.List;

import app.weather.area.Area;
import app.weather.area.AreaRegionMapper;

/**
 * A search box with its results. The results show while the box holds a query; a tap on one adds
 * that county.
 */
public class SearchCityView extends LinearLayout {
    private final EditText input;
    private final RecyclerView results;
    private final List<Area> areas = new ArrayList<>();
    /**
     * Must be set before the user types, since onQuery calls it without a null check.
     */
    private SearchStateListener listener;

    public SearchCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        input = new EditText(context);
        input.setHint(R.string.city_search_hint);
        input.setSingleLine();
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        results = new RecyclerView(context);
        results.setLayoutManager(new LinearLayoutManager(context));
        results.setAdapter(new ResultAdapter());
        // Hidden at start, so the first non-empty query counts as showing the search.
        results.setVisibility(GONE);
        addView(results, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onQuery(s.toString().trim());
            }
        });
    }

    public void setSearchStateChangedListener(SearchStateListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all rows and must not get null, as addAll reads it. Results set while the box is
     * empty fill the rows but stay hidden until a query shows the list.
     */
    public void setSearchResult(List<Area> result) {
        areas.clear();
        areas.addAll(result);
        results.getAdapter().notifyDataSetChanged();
    }

    private void onQuery(String query) {
        // The earlier visibility decides which callback fires, so each fires once per change:
        // typing "a" in an empty box sends onSearchShown then onQueryChanged("a"), "ab" sends only
        // onQueryChanged("ab"), and clearing sends onSearchHidden once.
        boolean shown = results.getVisibility() == VISIBLE;
        if (query.isEmpty()) {
            // An empty or all-space query clears the rows and sends no onQueryChanged.
            areas.clear();
            results.setVisibility(GONE);
            if (shown) {
                listener.onSearchHidden();
            }
            return;
        }
        if (!shown) {
            results.setVisibility(VISIBLE);
            listener.onSearchShown();
        }
        listener.onQueryChanged(query);
    }

    public interface SearchStateListener {
        void onSearchShown();

        void onSearchHidden();

        void onQueryChanged(String query);
    }

    private class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.city_item_name, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Area area = areas.get(position);
            ((TextView) holder.itemView).setText(area.getCounty() + "，" + area.getCity() + "，" + area.getProvince());
            // The view's context must be an AddCityActivity, or this cast fails on tap.
            holder.itemView.setOnClickListener(v -> ((AddCityActivity) getContext()).saveRegion(AreaRegionMapper.toAddedRegion(area)));
        }

        @Override
        public int getItemCount() {
            return areas.size();
        }
    }
}
