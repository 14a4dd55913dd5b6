package com.smart.app.jijia.weather.utils;

import android.content.Context;

/**
 * The User-Agent the app sends: the system's HTTP agent, or null when the system has none.
 */
public class UserAgentUtil {

    public static String getUserAgent(Context context) {
        return System.getProperty("http.agent");
    }
}
