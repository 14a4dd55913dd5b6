/*
 * Thin static wrappers that pass an event id, with or without a string parameter map, to
 * StatsAgent.onEvent.
 */
package stats;

import android.content.Context;

import com.smart.system.commonlib.analysis.StatsAgent;

import java.util.Map;

public class StatsReporter {

    public static void reportEvent(Context context, String eventId) {
        StatsAgent.onEvent(context, eventId);
    }

    public static void reportEventWithParams(Context context, String eventId, Map<String, String> params){
        StatsAgent.onEvent(context, eventId, params);
    }
}
