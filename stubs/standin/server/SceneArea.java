/*
 * Stand-in for the smart-scene server (not here): /smarthome/shtj/smartScene/, as SceneRequest
 * calls it. It keeps each user's scenes (their trigger and tasks) and runs one on request, or
 * when its trigger is a detector (condition type 2) of the kind a hub of the user reports on the
 * broker: each task goes, in order and after its delay, to the plug or hub that drives it (the
 * task's driver) as a request on the broker, as the app itself sends them.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.broker.Broker;

public class SceneArea implements Area {
    private final Store store;

    public SceneArea(Store store) {
        this.store = store;
        Broker.listen("ustick/version1/+/streams/1400/#", (topic, message) -> {
            JSONObject alarm = JSON.parseObject(new String(message.getPayload(), StandardCharsets.UTF_8))
                    .getJSONArray("streams").getJSONObject(0).getJSONArray("value").getJSONObject(0);
            synchronized (store) {
                for (JSONObject user : store.find("plug_users", "device_token", alarm.getString("device"))) {
                    for (JSONObject scene : store.find("scenes", "user_token", user.getString("user_token"))) {
                        JSONObject condition = scene.getJSONObject("condition");
                        if (condition != null && condition.getIntValue("type") == 2
                                && condition.getIntValue("rf_device_type") == alarm.getIntValue("type")) {
                            run(scene.getString("user_token"), scene.getJSONArray("tasks").toJavaList(JSONObject.class));
                        }
                    }
                }
            }
        });
    }

    @Override
    public Object answer(String path, Request request) throws Exception {
        JSONObject in = request.json();
        JSONObject scene = store.first("scenes", "id", in.get(path.equals("saveScene") ? "id" : "scene_id"));
        switch (path) {
            case "saveScene": {
                if (scene != null) {
                    store.table("scenes").remove(scene);
                } else {
                    // ids past an int, as the client reads them (a long)
                    in.put("id", (1L << 32) + store.nextId());
                }
                for (Object task : in.getJSONArray("tasks")) {
                    ((JSONObject) task).put("scene_id", in.get("id"));
                }
                if (in.getJSONObject("condition") != null) {
                    in.getJSONObject("condition").put("scene_id", in.get("id"));
                }
                store.table("scenes").add(in);
                return LocalServer.ok(in.getLongValue("id"));
            }
            case "getScenes":
                return LocalServer.ok(store.find("scenes", "user_token", in.getString("user_token")));
            case "deleteScene":
                if (scene == null) {
                    return LocalServer.error(10001);
                }
                store.table("scenes").remove(scene);
                return LocalServer.ok(null);
            case "startScene":
                if (scene == null || !scene.getString("user_token").equals(in.getString("user_token"))) {
                    return LocalServer.error(10001);
                }
                run(scene.getString("user_token"), scene.getJSONArray("tasks").toJavaList(JSONObject.class));
                return LocalServer.ok(null);
            default:
                return null;
        }
    }

    /** Sends each task to its driver, after its delay, on a thread of its own. */
    private static void run(String userToken, List<JSONObject> tasks) {
        new Thread(() -> {
            try {
                for (JSONObject task : tasks) {
                    Thread.sleep(task.getLongValue("delay") * 1000);
                    if (task.getString("driver") == null || task.getString("driver").isEmpty()) {
                        continue;
                    }
                    JSONObject stream = new JSONObject();
                    stream.put("id", task.getIntValue("cmd"));
                    stream.put("value", task.get("data"));
                    JSONObject packet = new JSONObject();
                    packet.put("user_token", userToken);
                    packet.put("cloud", true);
                    packet.put("streams", new JSONArray(java.util.Collections.<Object>singletonList(stream)));
                    Broker.publish("v1/feeds/" + task.getString("driver") + "/request", packet.toJSONString());
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }).start();
    }
}
