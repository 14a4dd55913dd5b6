/*
 * Fans each analytics event out to three agents in turn with identical arguments, so one call
 * records the event in all of them. The overloads differ only in whether a label, an attribute map
 * or nothing accompanies the event id.
 */
package com.smart.system.commonlib.analysis;

import android.content.Context;

import java.util.Map;

public class StatsAgent {

    public static void onEvent(Context context, String eventId) {
        UmengAgent.onEvent(context, eventId);
        TalkingDataAgentV4.onEvent(context, eventId);
        TalkingDataAgentV5020.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        UmengAgent.onEvent(context, eventId, label);
        TalkingDataAgentV4.onEvent(context, eventId, label);
        TalkingDataAgentV5020.onEvent(context, eventId, label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        UmengAgent.onEvent(context, eventId, attributes);
        TalkingDataAgentV4.onEvent(context, eventId, attributes);
        TalkingDataAgentV5020.onEvent(context, eventId, attributes);
    }

}
