// Stand-in for the maker's news SDK (infostream): its debug log, through the app's own.
package com.smart.system.infostream.common.debug;

public class DebugLogUtil {

    public static void d(String tag, String msg) {
        com.smart.app.jijia.weather.DebugLogUtil.debug(tag, msg);
    }

    public static void d(String tag, String format, Object... args) {
        com.smart.app.jijia.weather.DebugLogUtil.debugFormat(tag, format, args);
    }
}
