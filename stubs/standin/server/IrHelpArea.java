/*
 * Stand-in for the wanted-remotes server (not here), the paths under /tqir/tjtt/ir_help/ that
 * IrHelpClient calls: the requests users raise for a remote they lack (with the gold they offer),
 * the remotes other users answer with, and which answer the asker takes or refuses.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IrHelpArea implements Area {
    static final int PAGE = 20;

    private final Store store;

    public IrHelpArea(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(String path, Request request) throws Exception {
        JSONObject json = request.json();
        long userId = json.getLongValue("user_id");
        JSONObject help = store.first("irhelp", "id", json.getLongValue("irhelp_id"));
        switch (path) {
            case "raise_irhelp": {
                if (userId <= 0 || json.getIntValue("appliance_type") == 0) {
                    return LocalServer.error(10001);
                }
                help = new JSONObject();
                help.put("id", store.nextId());
                help.put("appliance_type", json.getIntValue("appliance_type"));
                help.put("brand_id", json.getLongValue("brand_id"));
                help.put("model", json.getString("model"));
                help.put("picture", json.getString("picture"));
                help.put("time", System.currentTimeMillis());
                help.put("reward_users", new JSONArray());
                store.table("irhelp").add(help);
                reward(help, userId, json.getDoubleValue("umoney"));
                return LocalServer.ok(help.getLongValue("id"));
            }
            case "append_reward":
                if (help == null || userId <= 0) {
                    return LocalServer.error(10001);
                }
                reward(help, userId, json.getDoubleValue("umoney"));
                return LocalServer.ok(null);
            case "get_ordered_irhelp_list": {
                // order 1: newest first, else most gold first
                List<JSONObject> helps = new ArrayList<JSONObject>(store.table("irhelp"));
                final boolean byTime = json.getIntValue("order") == 1;
                Collections.sort(helps, new Comparator<JSONObject>() {
                    public int compare(JSONObject a, JSONObject b) {
                        return byTime ? Long.compare(b.getLongValue("time"), a.getLongValue("time"))
                                : Double.compare(gold(b), gold(a));
                    }
                });
                int from = Math.max(0, json.getIntValue("page_index")) * PAGE;
                return LocalServer.ok(helps.subList(Math.min(from, helps.size()), Math.min(from + PAGE, helps.size())));
            }
            case "get_likely_remotes": {
                // the remotes the server holds (the library's and users') of that appliance type and brand
                JSONArray remotes = new JSONArray();
                for (JSONObject remote : store.find("remotes", "type", json.getIntValue("appliance_type"))) {
                    if (remote.getLongValue("brand_id") == json.getLongValue("brand_id")) {
                        remotes.add(remote);
                    }
                }
                return LocalServer.ok(remotes);
            }
            case "response_to_irhelp": {
                if (help == null || userId <= 0 || store.first("remotes", "id", json.getString("remote_id")) == null) {
                    return LocalServer.error(10001);
                }
                JSONObject user = store.first("user", "id", userId);
                JSONObject response = new JSONObject();
                response.put("id", store.nextId());
                response.put("irhelp_id", help.getLongValue("id"));
                response.put("remote_id", json.getString("remote_id"));
                response.put("submit_time", System.currentTimeMillis());
                response.put("user_id", userId);
                response.put("user_name", user == null ? null : user.getString("name"));
                store.table("irhelp_response").add(response);
                return LocalServer.ok(response.getLongValue("id"));
            }
            case "confirm_response": {
                JSONObject reward = help == null ? null : rewardOf(help, userId);
                JSONObject response = store.first("irhelp_response", "id", json.getLongValue("response_id"));
                if (reward == null || response == null || response.getLongValue("irhelp_id") != help.getLongValue("id")) {
                    return LocalServer.error(10001);
                }
                if (json.getBooleanValue("confirmed")) {
                    reward.put("confirm_response_id", response.getLongValue("id"));
                } else {
                    String refused = reward.getString("refuse_response_ids");
                    reward.put("refuse_response_ids", (refused == null || refused.isEmpty() ? "" : refused + ",") + response.getLongValue("id"));
                }
                return LocalServer.ok(null);
            }
            case "get_irhelp_detail":
                return help == null ? LocalServer.error(10001) : LocalServer.ok(detail(help));
            case "get_my_irhelp": {
                JSONArray mine = new JSONArray();
                for (JSONObject h : store.table("irhelp")) {
                    if (rewardOf(h, userId) != null) {
                        mine.add(detail(h));
                    }
                }
                return LocalServer.ok(mine);
            }
            default:
                return null;
        }
    }

    private void reward(JSONObject help, long userId, double umoney) {
        JSONObject reward = rewardOf(help, userId);
        if (reward == null) {
            JSONObject user = store.first("user", "id", userId);
            reward = new JSONObject();
            reward.put("irhelp_id", help.getLongValue("id"));
            reward.put("user_id", userId);
            reward.put("user_name", user == null ? null : user.getString("name"));
            reward.put("time", System.currentTimeMillis());
            help.getJSONArray("reward_users").add(reward);
        }
        reward.put("umoney", reward.getDoubleValue("umoney") + umoney);
    }

    private static JSONObject rewardOf(JSONObject help, long userId) {
        for (Object r : help.getJSONArray("reward_users")) {
            if (((JSONObject) r).getLongValue("user_id") == userId) {
                return (JSONObject) r;
            }
        }
        return null;
    }

    private static double gold(JSONObject help) {
        double gold = 0;
        for (Object r : help.getJSONArray("reward_users")) {
            gold += ((JSONObject) r).getDoubleValue("umoney");
        }
        return gold;
    }

    private JSONObject detail(JSONObject help) {
        JSONObject detail = new JSONObject();
        detail.put("irhelp_info", help);
        detail.put("responses", store.find("irhelp_response", "irhelp_id", help.getLongValue("id")));
        return detail;
    }
}
