/*
 * MQTT listener that turns each incoming message into an AlarmMessage. It reads the streams field
 * as PlugResponse objects, maps the first element of the first value onto AlarmMessage, stamps it
 * with the local receive time, and hands it to RfSecurityHelper.processAlarm.
 */
package com.elnotra.widget;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elnotra.rfdevice.RfSecurityHelper;
import com.ixtetro.icontrol.entity.AlarmMessage;
import com.ixtetro.plug.bean.PlugResponse;
import com.ixtetro.plug.mqtt.MqttListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class UbangSecurityService$1 implements MqttListener {
    final UbangSecurityService service;

    UbangSecurityService$1(UbangSecurityService service) {
        this.service = service;
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onMessage(String topic, String msg) {
        JSONObject data = JSONObject.parseObject(msg);
        new ArrayList<>();
        List<PlugResponse> value = JSONArray.parseArray(data.getString("streams"), PlugResponse.class);
        // Only the first stream and the first element of its value are used, and that value must
        // be a JSON array or the cast throws.
        Object obj = value.get(0).getValue();
        JSONArray array = (JSONArray) obj;
        JSONObject arr = array.getJSONObject(0);
        AlarmMessage m = JSON.parseObject(JSONObject.toJSONString(arr), AlarmMessage.class);
        m.setTime(new Date());
        RfSecurityHelper.processAlarm(m);
    }
}
