/*
 * Waits for the device's streams message after an MQTT-started firmware upgrade and reports the
 * outcome to the caller's ProgressListener. The message is parsed as JSON, and its "streams"
 * string is parsed as a PlugResponse list. The first entry's error code goes to onComplete, and
 * then the new version is uploaded under the plug's token.
 */
package com.ixtetro.plug.mqtt;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welraro.callback.ProgressListener;
import com.ixtetro.plug.bean.PlugResponse;

import java.util.ArrayList;
import java.util.List;

class MqttStreamsParseCallback implements MessageListener {
    final UpdateDeviceMqttCallback owner;
    private final ProgressListener callback;
    private final String version;

    MqttStreamsParseCallback(UpdateDeviceMqttCallback owner, ProgressListener callback, String version) {
        this.owner = owner;
        this.callback = callback;
        this.version = version;
    }

    @Override
    public void onMessage(String message) {
        if (message != null) {
            try {
                JSONObject json = JSONObject.parseObject(message);
                List<PlugResponse> responses = new ArrayList<>();
                responses = JSONArray.parseArray(json.getString("streams"), PlugResponse.class);
                callback.onComplete(responses.get(0).getErrorcode());
                // The version is uploaded whatever code was just reported, a non-zero one
                // included.
                PlugMqttTransport.uploadVersion(owner.communicator.mContext, owner.communicator.plug.getToken(), version);
                return;
            } catch (Exception e) {
                Log.e("PlugCommunicateOnMqtt", "coap parse response error!");
            }
        }
        // A null message, or any parse failure such as a missing "streams" field or an empty list,
        // ends here with onComplete(100).
        callback.onComplete(100);
    }
}
