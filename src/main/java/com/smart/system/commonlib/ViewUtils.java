/*
 * Converts dp to pixels for a context by delegating to DensityUtils.dp2px.
 */
package com.smart.system.commonlib;

import android.content.Context;

import com.smart.app.jijia.weather.utils.DensityUtils;

/**
 * View size helpers.
 */
public class ViewUtils {

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
