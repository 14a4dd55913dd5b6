/*
 * Turns yyyyMMdd strings into Chinese labels. getWeekIndex parses the date and maps Calendar's day
 * of week to an index into WEEK, and the format methods build month-day text from fixed character
 * positions.
 */
package com.smart.app.jijia.weather.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Labels for forecast dates given as "yyyyMMdd".
 */
public class WeatherDateUtil {
    public static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getWeekName(String date) {
        int index = getWeekIndex(date);
        return index < 0 ? "" : WEEK[index];
    }

    /** 0 for Sunday to 6 for Saturday; -1 for a date that does not parse. */
    public static int getWeekIndex(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return -1;
        }
        // Calendar numbers Sunday 1 through Saturday 7, so subtracting 1 matches the order of
        // WEEK.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /** "12月16日". */
    public static String formatMonthDay(String date) {
        // parseInt drops leading zeros, so month 03 and day 05 read as 3月5日. A non-digit or a
        // short string throws.
        return Integer.parseInt(date.substring(4, 6)) + "月" + Integer.parseInt(date.substring(6, 8)) + "日";
    }

    /** "12月16日 周三". */
    public static String formatDayLabel(String date) {
        return formatMonthDay(date) + " " + getWeekName(date);
    }
}
