/*
 * Stand-in for Alibaba's feedback SDK (com.alibaba.sdk.android.feedback, not on Maven
 * Central): a plain stand-in that lets the code run. There is no feedback service here, so the
 * feedback screen is not opened.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.util.Log;

public class FeedbackAPI {

    /**
     * Empty in this stub, while the SDK sets its feedback service up with the key and secret.
     */
    public static void init(Application application, String appKey, String appSecret) {
    }

    public static void setAppExtInfo(org.json.JSONObject extInfo) {
    }

    public static void openFeedbackActivity() {
        Log.w("FeedbackAPI", "no feedback service in this build");
    }
}
