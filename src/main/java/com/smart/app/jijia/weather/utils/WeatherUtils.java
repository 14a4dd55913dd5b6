package com.smart.app.jijia.weather.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import common.PreferenceStore;

/**
 * The city the home page shows, and the time helpers of the weather cards.
 */
public class WeatherUtils {

    /** The id of the city the home page shows, -1 before one is chosen. */
    public static long getCurrentRegionId() {
        return PreferenceStore.getLong("current_region_id", -1L);
    }

    /** The name of the city the home page shows. */
    public static String getCurrentCity() {
        return PreferenceStore.getString("current_region_name", "");
    }

    public static void setCurrentRegion(long id, String name) {
        PreferenceStore.putLong("current_region_id", id);
        PreferenceStore.putString("current_region_name", name);
    }

    /** The time of day as "HH:mm". */
    public static String getNowTime() {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }

    /** Today as "M月d日". */
    public static String getTodayDate() {
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date());
    }

    /** An update time as "HH:mm". */
    public static String formatUpdateTime(long time) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * Whether "HH:mm" now lies outside the day from sunup to sunset.
     */
    public static boolean isNight(String sunset, String sunup, String now) {
        return now.compareTo(sunup) < 0 || now.compareTo(sunset) >= 0;
    }
}
