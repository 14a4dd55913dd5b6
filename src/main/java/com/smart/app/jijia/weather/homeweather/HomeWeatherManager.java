package com.smart.app.jijia.weather.homeweather;

import storage.DatabaseProvider;
import weather.store.WeatherStore;

/**
 * Hands the home page's data holders their store.
 */
public class HomeWeatherManager {

    public static WeatherStore getWeatherStore() {
        return new WeatherStore(DatabaseProvider.getDaoSession());
    }
}
