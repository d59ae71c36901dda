/*
 * Stand-in for the settings server (not here), the paths under /tqir/tjtt/settings/ that
 * RecordClient and its subclasses call: each user's TV settings (a set-top box remote's city,
 * provider and channel numbers) kept as they are uploaded and handed back, and the channel
 * numbers a remote's owner sets.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class SettingsArea implements Area {
    private final Store store;

    public SettingsArea(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(String path, Request request) throws Exception {
        JSONObject json = request.json();
        long userId = json.getLongValue("user_id");
        switch (path) {
            case "upload":
                if (userId <= 0) {
                    return LocalServer.error(10001);
                }
                store.table("settings").removeAll(store.find("settings", "user_id", userId));
                store.table("settings").add(json);
                return LocalServer.ok(null);
            case "download": {
                JSONObject settings = store.first("settings", "user_id", userId);
                return settings == null ? LocalServer.error(10001) : LocalServer.ok(settings);
            }
            case "room_configs": {
                // each provider setting as the room config it came from
                JSONObject settings = store.first("settings", "user_id", userId);
                JSONArray configs = new JSONArray();
                JSONArray list = settings == null ? null : settings.getJSONArray("settings");
                for (Object s : list == null ? new JSONArray() : list) {
                    JSONObject setting = (JSONObject) s;
                    JSONObject config = new JSONObject();
                    config.put("remote_id", setting.getString("remote_id"));
                    config.put("province_id", setting.getIntValue("province_id"));
                    config.put("city_id", setting.getIntValue("city_id"));
                    config.put("provider_id", setting.getIntValue("provider_id"));
                    config.put("enable", true);
                    config.put("channelNums", setting.getJSONArray("nums"));
                    configs.add(config);
                }
                return LocalServer.ok(configs);
            }
            case "upload_nums": {
                JSONArray nums = json.getJSONArray("nums");
                if (json.getString("remote_id") == null || nums == null) {
                    return LocalServer.error(10001);
                }
                store.table("channel_nums").add(json);
                return LocalServer.ok(null);
            }
            default:
                return null;
        }
    }
}
