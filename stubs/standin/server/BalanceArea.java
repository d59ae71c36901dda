/*
 * Stand-in for the body-scale server (not here): /smarthome/shtj/balance/, as WeightApi calls it.
 * It keeps each user's family members and their weights. A weight comes from a scale through
 * the hub (its report on ustick/version1/HUB/streams/1400/..., type 9, heard on the broker) and
 * waits, unmatched, for the hub's user to give it to a member.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import standin.broker.Broker;

public class BalanceArea implements Area {
    private final Store store;

    public BalanceArea(Store store) {
        this.store = store;
        Broker.listen("ustick/version1/+/streams/1400/#", (topic, message) -> {
            JSONObject alarm = JSON.parseObject(new String(message.getPayload(), StandardCharsets.UTF_8))
                    .getJSONArray("streams").getJSONObject(0).getJSONArray("value").getJSONObject(0);
            if (alarm.getIntValue("type") == 9) {
                byte[] content = Base64.getDecoder().decode(alarm.getString("content"));
                synchronized (store) {
                    JSONObject hub = store.first("plugs", "device_token", alarm.getString("device"));
                    JSONObject weight = new JSONObject();
                    weight.put("id", (1L << 32) + store.nextId());
                    weight.put("user_token", hub == null ? null : hub.getString("host_token"));
                    weight.put("weight", ((content[1] & 0xff) << 8 | (content[2] & 0xff)) / 10f);
                    weight.put("measure_time", System.currentTimeMillis());
                    weight.put("family_member_id", 0);
                    weight.put("auto_match", false);
                    store.table("weights").add(weight);
                    LocalServer.log("weight from " + alarm.getString("device") + ": " + weight);
                }
            }
        });
    }

    /** A member's records (newest first), one page of them. */
    static List<JSONObject> page(Store store, String table, JSONObject in) {
        List<JSONObject> records = new ArrayList<JSONObject>(store.find(table, "family_member_id", in.get("member_id")));
        records.sort((a, b) -> Long.compare(b.getLongValue("measure_time"), a.getLongValue("measure_time")));
        int size = in.getIntValue("page_size") > 0 ? in.getIntValue("page_size") : records.size();
        int from = Math.min(records.size(), in.getIntValue("page") * size);
        return records.subList(from, Math.min(records.size(), from + size));
    }

    @Override
    public Object answer(String path, Request request) throws Exception {
        JSONObject in = request.json();
        JSONObject weight = store.first("weights", "id", in.get("measure_id"));
        switch (path) {
            case "save_member":
                // members of a family (the blood-pressure server's too), ids past an int as the clients read them
                if (in.getLongValue("id") == 0) {
                    in.put("id", (1L << 32) + store.nextId());
                } else {
                    store.table("members").remove(store.first("members", "id", in.get("id")));
                }
                store.table("members").add(in);
                return LocalServer.ok(in.getLongValue("id"));
            case "get_members":
                return LocalServer.ok(store.find("members", "user_token", in.getString("user_token")));
            case "delete_member":
                store.table("members").removeIf(m -> m.getString("id").equals(in.getString("member_id")));
                return LocalServer.ok(null);
            case "get_all_no_matched_weight": {
                List<JSONObject> unmatched = new ArrayList<JSONObject>();
                for (JSONObject one : store.find("weights", "user_token", in.getString("user_token"))) {
                    if (one.getLongValue("family_member_id") == 0) {
                        unmatched.add(one);
                    }
                }
                return LocalServer.ok(unmatched);
            }
            case "match_weight_to_member":
                if (weight == null || store.first("members", "id", in.get("member_id")) == null) {
                    return LocalServer.error(10001);
                }
                weight.put("family_member_id", in.getLongValue("member_id"));
                return LocalServer.ok(null);
            case "set_weight_record_manual":
                if (weight == null) {
                    return LocalServer.error(10001);
                }
                weight.put("auto_match", false);
                return LocalServer.ok(null);
            case "delete_weight_record":
                store.table("weights").remove(weight);
                return LocalServer.ok(null);
            case "get_single_member_weight":
                return LocalServer.ok(page(store, "weights", in));
            case "get_members_info_weight": {
                List<JSONObject> infos = new ArrayList<JSONObject>();
                for (JSONObject member : store.find("members", "user_token", in.getString("user_token"))) {
                    JSONObject info = new JSONObject();
                    info.put("familyMember", member);
                    info.put("weightRecords", store.find("weights", "family_member_id", member.get("id")));
                    infos.add(info);
                }
                return LocalServer.ok(infos);
            }
            default:
                return null;
        }
    }
}
