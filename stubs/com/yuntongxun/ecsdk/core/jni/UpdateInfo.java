/* Stand-in of the chat SDK's internals (com.yuntongxun.ecsdk, not on Maven Central; its engine is a native library, not here). */
package com.yuntongxun.ecsdk.core.jni;

import org.json.JSONException;
import org.json.JSONObject;

/** The auth reply: {"code":..,"message":..}; null when there is none or it can't be read. */
public class UpdateInfo {

    public int code;
    public String message;

    public static UpdateInfo parse(String body) {
        if (body == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(body);
            UpdateInfo info = new UpdateInfo();
            info.code = json.optInt("code");
            info.message = json.optString("message", null);
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
