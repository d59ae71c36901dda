/*
 * Stand-in for the security server (not here): /tqir/tjtt/smart/, as DefenceApi calls it. It
 * keeps each device's defence setting (armed, quiet hours; one never saved is the default, armed
 * with no quiet hours) and the alarms the hubs report on the broker
 * (ustick/version1/HUB/streams/1400/...), which it answers back as a sensor's history, newest
 * first, 30 a page.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.broker.Broker;

public class DefenceArea implements Area {
    private final Store store;

    public DefenceArea(Store store) {
        this.store = store;
        Broker.listen("ustick/version1/+/streams/1400/#", (topic, message) -> {
            JSONObject alarm = JSON.parseObject(new String(message.getPayload(), StandardCharsets.UTF_8))
                    .getJSONArray("streams").getJSONObject(0).getJSONArray("value").getJSONObject(0);
            alarm.put("time", System.currentTimeMillis());
            synchronized (store) {
                store.table("alarms").add(0, alarm);
            }
        });
    }

    @Override
    public Object answer(String path, Request request) throws Exception {
        JSONObject in = request.json();
        switch (path) {
            case "defence":
                store.table("defences").removeIf(d -> d.getString("device").equals(in.getString("device")));
                store.table("defences").add(in);
                return LocalServer.ok(null);
            case "getDefence": {
                JSONObject setting = store.first("defences", "device", in.getString("device"));
                if (setting == null) { // never saved: the default, armed, with no quiet hours
                    setting = new JSONObject();
                    setting.put("device", in.getString("device"));
                    setting.put("enable", true);
                    setting.put("no_disturb", false);
                }
                return LocalServer.ok(setting);
            }
            case "getAlarm": {
                List<JSONObject> alarms = new ArrayList<JSONObject>();
                for (JSONObject alarm : store.find("alarms", "device", in.getString("device"))) {
                    if (alarm.getString("rf_device").equals(in.getString("rf_device"))) {
                        alarms.add(alarm);
                    }
                }
                int from = Math.min(alarms.size(), in.getIntValue("page") * 30);
                return LocalServer.ok(alarms.subList(from, Math.min(alarms.size(), from + 30)));
            }
            default:
                return null;
        }
    }
}
