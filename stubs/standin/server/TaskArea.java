/*
 * Stand-in for the task server (not here): the gold paths under /tqir/tjtt/task/ that TaskHttpApi
 * calls (the delivery addresses are MallArea's). The tasks and their gold come from data/tasks.json
 * (id 0 is the daily gold); each user's gold is kept on their row of the table "user", each task
 * done in "taskDone" (user_id, task_id, day), the first gift of each device in "firstGold".
 * Errcodes as TaskHttpApi reads them: 16002 the task is done already, 16003 the daily gold is
 * taken today.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

public class TaskArea implements Area {
    private final Store store;

    public TaskArea(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(String path, Request request) {
        JSONObject sent = request.json();
        JSONObject user = store.first("user", "id", sent.get("user_id"));
        JSONObject answer = new JSONObject();
        switch (path) {
            case "get_enable":
                answer.put("enable", Store.data("tasks").isEmpty() ? 0 : 1);
                return LocalServer.ok(answer);
            case "get_gold":
                return user == null ? LocalServer.error(10201) : LocalServer.ok(user.getIntValue("gold"));
            case "get_daily_gold":
            case "complete_task":
                if (user == null) {
                    return LocalServer.error(10201);
                }
                int taskId = path.equals("get_daily_gold") ? 0 : sent.getIntValue("task_id");
                JSONObject task = task(taskId);
                if (task == null) {
                    return LocalServer.error(10003);
                }
                if (done(user, taskId, task.getBooleanValue("daily"))) {
                    return LocalServer.error(taskId == 0 ? 16003 : 16002);
                }
                JSONObject record = new JSONObject();
                record.put("user_id", user.get("id"));
                record.put("task_id", taskId);
                record.put("day", LocalDate.now().toString());
                store.table("taskDone").add(record);
                user.put("gold", user.getIntValue("gold") + task.getIntValue("gold"));
                answer.put("gold", taskId == 0 ? task.getIntValue("gold") : user.getIntValue("gold"));
                answer.put("total", user.getIntValue("gold"));
                return LocalServer.ok(answer);
            case "get_first_gold":
                // the first gift, once a device; the average is what users hold
                if (store.first("firstGold", "device_token", sent.getString("device_token")) == null) {
                    JSONObject device = new JSONObject();
                    device.put("device_token", sent.getString("device_token"));
                    store.table("firstGold").add(device);
                    answer.put("gold", task(1).getIntValue("gold"));
                }
                int sum = 0;
                for (JSONObject row : store.table("user")) {
                    sum += row.getIntValue("gold");
                }
                answer.put("average", store.table("user").isEmpty() ? 0 : sum / store.table("user").size());
                return LocalServer.ok(answer);
            case "get_task_data":
                JSONArray tasks = new JSONArray();
                for (Object item : Store.data("tasks")) {
                    JSONObject row = (JSONObject) item;
                    if (row.getIntValue("id") != 0) {
                        JSONObject copy = new JSONObject(new java.util.LinkedHashMap<String, Object>(row));
                        copy.put("done", user != null && done(user, row.getIntValue("id"), row.getBooleanValue("daily")));
                        tasks.add(copy);
                    }
                }
                answer.put("gold", user == null ? 0 : user.getIntValue("gold"));
                answer.put("goods", Store.data("mall_goods"));
                answer.put("tasks", tasks);
                return LocalServer.ok(answer);
            default:
                return null;
        }
    }

    private static JSONObject task(int id) {
        for (Object item : Store.data("tasks")) {
            if (((JSONObject) item).getIntValue("id") == id) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /** Whether the user did the task (today, for a daily one). */
    private boolean done(JSONObject user, int taskId, boolean daily) {
        for (JSONObject row : store.find("taskDone", "user_id", user.get("id"))) {
            if (row.getIntValue("task_id") == taskId && (!daily || row.getString("day").equals(LocalDate.now().toString()))) {
                return true;
            }
        }
        return false;
    }
}
