/*
 * Stand-in for a part of iFlytek's auto-update SDK (not on Maven Central): reads the update
 * server's JSON answer, its code ("ret", 20103 when the answer is no JSON) and its update.
 */
package com.iflytek.autoupdate.e;

import com.iflytek.autoupdate.UpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser {

    public static int parseCode(String json) {
        try {
            return new JSONObject(json).optInt("ret", 0);
        } catch (JSONException e) {
            return 20103;
        }
    }

    public static UpdateInfo parseUpdateInfo(String json) {
        try {
            return new UpdateInfo(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }
}
