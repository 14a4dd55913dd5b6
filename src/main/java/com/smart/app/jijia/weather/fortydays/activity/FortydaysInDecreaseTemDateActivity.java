package com.smart.app.jijia.weather.fortydays.activity;

import com.smart.app.jijia.weather.bean.Weather40DayBean;
import com.smart.app.jijia.xin.excellentWeather.R;

/**
 * The days whose high temperature rises or falls by 3 degrees or more from the day before.
 */
public class FortydaysInDecreaseTemDateActivity extends FortyDayListActivity {

    @Override
    String extraKey() {
        return "fortyInDecreaseTempData";
    }

    @Override
    int titleRes() {
        return R.string.forty_in_decrease_title;
    }

    @Override
    int itemType() {
        return 8;
    }

    @Override
    boolean accepts(Weather40DayBean day) {
        return Math.abs(day.getTempChange()) >= 3;
    }
}
