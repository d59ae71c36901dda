/*
 * Stand-in for the blood-pressure server (not here): /smarthome/shtj/bp/, as SoftBpApi calls it.
 * It keeps the measurements the app saves for a family member (the members are the scale
 * server's, BalanceArea) and answers them back.
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BpArea implements Area {
    private final Store store;

    public BpArea(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(String path, Request request) throws Exception {
        JSONObject in = request.json();
        switch (path) {
            case "save_soft_bp_record":
                in.put("id", (1L << 32) + store.nextId());
                if (in.get("measure_time") == null) {
                    in.put("measure_time", System.currentTimeMillis());
                }
                store.table("bp_records").add(in);
                return LocalServer.ok(null);
            case "get_single_member_soft_bp":
                return LocalServer.ok(BalanceArea.page(store, "bp_records", in));
            case "delete_soft_bp_record":
                return store.table("bp_records").remove(store.first("bp_records", "id", in.get("measure_id")))
                        ? LocalServer.ok(null) : LocalServer.error(10001);
            case "get_members_info_soft_bp": {
                List<JSONObject> infos = new ArrayList<JSONObject>();
                for (JSONObject member : store.find("members", "user_token", in.getString("user_token"))) {
                    JSONObject info = new JSONObject();
                    info.put("familyMember", member);
                    info.put("softBpRecords", store.find("bp_records", "family_member_id", member.get("id")));
                    infos.add(info);
                }
                return LocalServer.ok(infos);
            }
            default:
                return null;
        }
    }
}
