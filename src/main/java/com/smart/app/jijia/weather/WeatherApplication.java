package com.smart.app.jijia.weather;

import android.app.Application;
import android.content.Context;

import app.weather.model.WeatherConfigModel;
import storage.DatabaseProvider;

/**
 * The application object: one static instance for the helpers that need a context.
 */
public class WeatherApplication extends Application {
    private static WeatherApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DatabaseProvider.init(this);
        WeatherConfigModel.getInstance().refreshConfig(null);
    }

    public static WeatherApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * The store channel the app was published on, as the server requests name it ("ch").
     */
    public static String getChannel() {
        return "xiaomi";
    }
}
