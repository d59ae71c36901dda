/*
 * Stand-in for the general server (not here): the paths under /tqir/tjtt/common/ that
 * GeneralClient calls. Provinces, their cities and the cities' areas come from data/areas.json;
 * reports (missing models, user remotes, USB activations, voice, service phone clicks, QQ) and
 * suggestions are kept in the table "report"; a shared config is kept under a code (table
 * "configCode", the code "1" and a number, the config QR type) and handed back by it. No newer app
 * version is published here (table "version" is empty), so none is answered.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class CommonArea implements Area {
    private final Store store;

    public CommonArea(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(String path, Request request) {
        JSONObject sent = request.json();
        switch (path) {
            case "missing_model":
            case "qq_statistics":
            case "user_remote":
            case "save_service_phone_clicked":
            case "usbActive":
            case "voice":
            case "suggest":
                sent.put("path", path);
                store.table("report").add(sent);
                return LocalServer.ok(null);
            case "province":
                JSONArray provinces = new JSONArray();
                for (Object item : Store.data("areas")) {
                    JSONObject province = new JSONObject(new java.util.LinkedHashMap<String, Object>((JSONObject) item));
                    province.remove("cities");
                    provinces.add(province);
                }
                return LocalServer.ok(provinces);
            case "city":
                return LocalServer.ok(cities(sent.getIntValue("province_id")));
            case "province_areas":
            case "area":
                JSONArray areas = new JSONArray();
                for (Object item : Store.data("areas")) {
                    for (Object city : ((JSONObject) item).getJSONArray("cities")) {
                        if (path.equals("area") ? ((JSONObject) city).getIntValue("cityID") == sent.getIntValue("city_id")
                                : ((JSONObject) item).getIntValue("provinceID") == sent.getIntValue("province_id")) {
                            areas.addAll(((JSONObject) city).getJSONArray("areas"));
                        }
                    }
                }
                return LocalServer.ok(areas);
            case "syncCode":
                JSONObject shared = new JSONObject();
                shared.put("code", "1" + store.nextId());
                shared.put("user_id", sent.getLongValue("user_id"));
                shared.put("user_token", sent.getString("user_token"));
                store.table("configCode").add(shared);
                return LocalServer.ok(shared);
            case "loadConfigByCode":
                JSONObject config = store.first("configCode", "code", sent.getString("code"));
                return config == null ? LocalServer.error(10001) : LocalServer.ok(config);
            case "get_newest_version":
                List<JSONObject> versions = store.table("version");
                // no release known: not found, as for a config code (the app reads a version on success)
                return versions.isEmpty() ? LocalServer.error(10001) : LocalServer.ok(versions.get(versions.size() - 1));
            case "load_messges":
                return LocalServer.ok(store.table("message"));
            default:
                return null;
        }
    }

    private static JSONArray cities(int provinceId) {
        for (Object item : Store.data("areas")) {
            if (((JSONObject) item).getIntValue("provinceID") == provinceId) {
                return ((JSONObject) item).getJSONArray("cities");
            }
        }
        return new JSONArray();
    }
}
