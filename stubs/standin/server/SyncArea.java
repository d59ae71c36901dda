/*
 * Stand-in for the remote server's sync paths (not here), those of UserDataUploader under
 * /tqir/tjtt/remote/ that keep a user's own data: the remotes a user uploads (kept whole, keys
 * included, in the table "remotes", and handed back by id) and each user's rooms with their
 * remotes, handed back on download.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class SyncArea implements Area {
    /** The paths it answers, each registered on its own under /tqir/tjtt/remote/. */
    public static final String[] PATHS = {"upload_remote", "download_remote", "delete_remote",
            "upload_user_rooms", "download_user_rooms", "download_user_remotes"};

    private final Store store;

    public SyncArea(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(String path, Request request) throws Exception {
        JSONObject json = request.json();
        switch (request.path.substring(request.path.lastIndexOf('/') + 1)) {
            case "upload_remote": {
                if (json.getString("id") == null) {
                    return LocalServer.error(10001);
                }
                store.table("remotes").removeAll(store.find("remotes", "id", json.getString("id")));
                json.put("uploaded", true);
                store.table("remotes").add(json);
                return LocalServer.ok(json);
            }
            case "download_remote": {
                JSONObject remote = store.first("remotes", "id", json.getString("remote_id"));
                return remote == null ? LocalServer.error(10001) : LocalServer.ok(remote);
            }
            case "delete_remote":
                store.table("remotes").removeAll(store.find("remotes", "id", json.getString("remote_id")));
                return LocalServer.ok(null);
            case "upload_user_rooms": {
                if (json.getLongValue("user_id") <= 0) {
                    return LocalServer.error(10001);
                }
                store.table("user_rooms").removeAll(store.find("user_rooms", "user_id", json.getLongValue("user_id")));
                JSONObject row = new JSONObject();
                row.put("user_id", json.getLongValue("user_id"));
                row.put("rooms", json.getJSONArray("rooms") == null ? new JSONArray() : json.getJSONArray("rooms"));
                store.table("user_rooms").add(row);
                return LocalServer.ok(json.getLongValue("user_id"));
            }
            case "download_user_rooms": {
                JSONObject row = store.first("user_rooms", "user_id", json.getLongValue("user_id"));
                return LocalServer.ok(row == null ? new JSONArray() : row.getJSONArray("rooms"));
            }
            case "download_user_remotes": {
                // the remotes in the user's rooms and those the user made, of a type and brand when asked
                long userId = json.getLongValue("user_id");
                Map<String, JSONObject> remotes = new LinkedHashMap<String, JSONObject>();
                JSONObject row = store.first("user_rooms", "user_id", userId);
                for (Object room : row == null ? new JSONArray() : row.getJSONArray("rooms")) {
                    JSONArray inRoom = ((JSONObject) room).getJSONArray("remotes");
                    for (Object r : inRoom == null ? new JSONArray() : inRoom) {
                        JSONObject stored = store.first("remotes", "id", ((JSONObject) r).getString("id"));
                        remotes.put(((JSONObject) r).getString("id"), stored != null ? stored : (JSONObject) r);
                    }
                }
                for (JSONObject remote : store.find("remotes", "author_id", userId)) {
                    remotes.put(remote.getString("id"), remote);
                }
                JSONArray found = new JSONArray();
                for (JSONObject remote : remotes.values()) {
                    if ((json.getIntValue("appliance_type") == 0 || remote.getIntValue("type") == json.getIntValue("appliance_type"))
                            && (json.getLongValue("brand_id") == 0 || remote.getLongValue("brand_id") == json.getLongValue("brand_id"))) {
                        found.add(JSON.parseObject(remote.toJSONString()));
                    }
                }
                return LocalServer.ok(found);
            }
            default:
                return null;
        }
    }
}
