package com.smart.app.jijia.weather.utils;

import java.util.Arrays;
import java.util.List;

/**
 * Tells rain and snow from the weather codes (阵雨 03 … 冻雨 19, 小到中雨 21 … 大暴雨到特大暴雨 25,
 * 阵雪 13 … 暴雪 17, 小到中雪 26 … 大到暴雪 28, 雨 301, 雪 302).
 */
public class RainSnowUtil {
    private static final List<String> RAIN = Arrays.asList("03", "04", "05", "06", "07", "08", "09", "10", "11", "12",
            "19", "21", "22", "23", "24", "25", "301");
    private static final List<String> SNOW = Arrays.asList("13", "14", "15", "16", "17", "26", "27", "28", "302");

    public static boolean isRain(String code) {
        return RAIN.contains(code);
    }

    public static boolean isSnow(String code) {
        return SNOW.contains(code);
    }
}
