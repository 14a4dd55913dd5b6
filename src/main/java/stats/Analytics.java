package stats;

import android.content.Context;

import com.smart.app.jijia.weather.DebugLogUtil;
import com.smart.app.jijia.weather.analysis.DataMap;

/**
 * The app's event facade. There is no analytics service to report to, so each event is logged.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public static void onEvent(String event) {
        onEvent(event, null);
    }

    public static void onEvent(String event, DataMap data) {
        DebugLogUtil.debug(TAG, event + (data == null ? "" : " " + data));
    }

    public static void onEvent(Context context, String event) {
        onEvent(event, null);
    }

    public static void onEvent(Context context, String event, DataMap data) {
        onEvent(event, data);
    }
}
