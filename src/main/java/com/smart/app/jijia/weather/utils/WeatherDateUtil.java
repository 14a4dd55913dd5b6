package com.smart.app.jijia.weather.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Labels for forecast dates given as "yyyyMMdd".
 */
public class WeatherDateUtil {
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getWeekName(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return "";
        }
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** "12月16日". */
    public static String formatMonthDay(String date) {
        return Integer.parseInt(date.substring(4, 6)) + "月" + Integer.parseInt(date.substring(6, 8)) + "日";
    }

    /** "12月16日 周三". */
    public static String formatDayLabel(String date) {
        return formatMonthDay(date) + " " + getWeekName(date);
    }
}
