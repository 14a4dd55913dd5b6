/*
 * Base for the 40-day detail lists. onCreate reads a serialized day list from the intent under the
 * subclass's key and keeps the days the subclass accepts. It wraps each kept day in a FortyDayItem
 * of the subclass's row type and hands the rows to a FortydaysModulesAdapter. Subclasses supply
 * only the key, the title, the row type and the filter.
 */
package com.smart.app.jijia.weather.fortydays.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.weather.activity.BaseActivity;
import com.smart.app.jijia.weather.bean.Weather40DayBean;
import com.smart.app.jijia.weather.fortydays.FortydaysModulesAdapter;
import com.smart.app.jijia.xin.excellentWeather.R;

import java.util.ArrayList;
import java.util.List;

import fortyday.FortyDayItem;

/**
 * A list of the 40-day forecast's days that a chart's "more" link picks, one row each.
 */
abstract class FortyDayListActivity extends BaseActivity {

    abstract String extraKey();

    abstract int titleRes();

    abstract int itemType();

    abstract boolean accepts(Weather40DayBean day);

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forty_activity_day_list);
        initStatusBar();
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.list_title)).setText(titleRes());
        // The caller must put the list into the intent under extraKey(). The cast is unchecked,
        // and the loop below iterates the list directly.
        List<Weather40DayBean> days = (List<Weather40DayBean>) getIntent().getSerializableExtra(extraKey());
        List<Object> rows = new ArrayList<>();
        // Kept days appear in the same order as the list; if no day is accepted, the adapter
        // receives an empty list.
        for (Weather40DayBean day : days) {
            if (accepts(day)) {
                FortyDayItem item = new FortyDayItem();
                item.setItemType(itemType());
                item.setWeatherBean(day);
                rows.add(item);
            }
        }
        RecyclerView list = findViewById(R.id.day_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        FortydaysModulesAdapter adapter = new FortydaysModulesAdapter(this);
        list.setAdapter(adapter);
        adapter.setData(rows);
    }
}
