/*
 * Converts between dp and px by the display density, rounding by adding 0.5 before truncating.
 */
package com.smart.app.jijia.weather.utils;

import android.content.Context;

/**
 * dp/px conversions and the screen width.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // At density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
