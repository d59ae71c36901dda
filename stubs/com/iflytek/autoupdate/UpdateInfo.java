/*
 * Stand-in for iFlytek's auto-update SDK result, com.iflytek.autoupdate.UpdateInfo (not on
 * Maven Central): the body of the update server's answer, as it came.
 */
package com.iflytek.autoupdate;

import org.json.JSONObject;

public class UpdateInfo {

    private final JSONObject body;

    public UpdateInfo(JSONObject body) {
        this.body = body;
    }

    public JSONObject getBody() {
        return body;
    }
}
