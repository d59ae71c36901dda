/*
 * Stand-in for TalkingData's analytics SDK (com.tendcloud.tenddata, not on Maven Central): a
 * plain stand-in that lets the code run. Events and pages are only written to the log (when
 * LOG_ON), nothing is sent.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TCAgent {

    public static boolean LOG_ON = true;

    public static void init(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
        log(eventId, null, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        log(eventId, label, null);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> params) {
        log(eventId, label, params);
    }

    public static void onPageStart(Context context, String pageName) {
        log("page start", pageName, null);
    }

    public static void onPageEnd(Context context, String pageName) {
        log("page end", pageName, null);
    }

    private static void log(String event, String label, Map<String, ?> params) {
        if (LOG_ON) {
            Log.d("TCAgent", event + (label == null ? "" : " / " + label) + (params == null ? "" : " " + params));
        }
    }
}
