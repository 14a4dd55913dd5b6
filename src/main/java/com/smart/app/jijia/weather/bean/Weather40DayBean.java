/*
 * Holds one day of the 40-day forecast as Gson reads it, with temperatures and weather codes as
 * Strings. RainBarRenderer reads the day and night codes to decide whether a day gets the rain
 * mark.
 */
package com.smart.app.jijia.weather.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 40天数据, date 为 yyyyMMdd
 */
public class Weather40DayBean implements Serializable {
    @Expose @SerializedName("date") private String date;
    @Expose @SerializedName("highTemp") private String highTemp;
    @Expose @SerializedName("lowTemp") private String lowTemp;
    @Expose @SerializedName("weatherText") private String weatherText;
    @Expose @SerializedName("dayWeatherCode") private String dayWeatherCode;
    @Expose @SerializedName("nightWeatherCode") private String nightWeatherCode;
    /**
     * An int, so a missing key leaves 0 rather than null.
     */
    @Expose @SerializedName("tempChange") private int tempChange;

    public String getDate() {
        return date;
    }

    public String getHighTemp() {
        return highTemp;
    }

    public String getLowTemp() {
        return lowTemp;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public String getDayWeatherCode() {
        return dayWeatherCode;
    }

    public String getNightWeatherCode() {
        return nightWeatherCode;
    }

    public int getTempChange() {
        return tempChange;
    }
}
