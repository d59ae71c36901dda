/*
 * Stand-in for the health server (not here): /smarthome/shtj/health/, as HealthDataStore calls
 * it: a member's latest sight and hearing results, from what it keeps (nothing in the app sends
 * them, so none until something does).
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

public class HealthArea implements Area {
    private final Store store;

    public HealthArea(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(String path, Request request) throws Exception {
        if (!path.equals("get_sight_hearing")) {
            return null;
        }
        String member = request.get("member_id");
        JSONObject data = new JSONObject();
        data.put("sight", latest("sight", member));
        data.put("hear", latest("hear", member));
        return LocalServer.ok(data);
    }

    private JSONObject latest(String table, String member) {
        JSONObject latest = null;
        for (JSONObject one : store.find(table, "family_member_id", member)) {
            latest = one;
        }
        return latest;
    }
}
