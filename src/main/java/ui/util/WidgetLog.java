/*
 * Gates debug, error and verbose logging on a system property read once when the class loads.
 * Every call checks isBeforeRelease, whose answer is computed once and cached, and every tag is
 * prefixed with SsWidgetLog_.
 */
package ui.util;

import android.os.SystemProperties;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WidgetLog {

    private static final String RO_RELEASE_DATE = SystemProperties.get("ro.ssui.release_date", "20190101");
    private static final String LOG_PREFIX = "SsWidgetLog_";
    private static Boolean beforeRelease = null;

    // Logging is enabled only while the current date is before the configured release date.
    public static boolean isBeforeRelease() {
        // Fast path outside the lock; inside the lock the field is checked again so only one
        // thread parses.
        Boolean cached = beforeRelease;
        if (cached != null) {
            return cached;
        }
        synchronized (WidgetLog.class) {
            if (beforeRelease != null) {
                return beforeRelease;
            }
            // Stays true when parsing fails or returns null, so a bad property value such as abc
            // leaves logging on.
            boolean result = true;
            try {
                String value = RO_RELEASE_DATE;
                Log.d(LOG_PREFIX, "beforeRelease RO_RELEASE_DATE = " + value);
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                Date releaseDate = format.parse(value);
                if (releaseDate != null) {
                    // Compared with the current time only once; the result is not revisited while
                    // the process runs.
                    result = new Date().before(releaseDate);
                }
            } catch (Exception e) {
                Log.e(LOG_PREFIX,
                        String.format("beforeRelease ParseException release_date[%s]", RO_RELEASE_DATE));
            }
            beforeRelease = result;
            return result;
        }
    }

    public static void debug(String tag, String msg) {
        if (isBeforeRelease()) {
            Log.d(LOG_PREFIX + tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (isBeforeRelease()) {
            Log.e(LOG_PREFIX + tag, msg);
        }
    }

    public static void verbose(String tag, String msg) {
        if (isBeforeRelease()) {
            Log.v(LOG_PREFIX + tag, msg);
        }
    }
}
