/*
 * Stand-in for the app's remote library server (not here), the paths under /tqir/tjtt/remote/
 * that SyncArea doesn't answer: the remotes of the data file data/remotes.json (a few per
 * appliance type and brand, with codes as Infrared holds them) in the table "remotes", where
 * SyncArea keeps those users upload and hands them out by id. It matches them by what the user
 * answered for each key and searches them by keyword or code. A code's mark (ir_mark) is worked
 * out from its data, so two remotes that send the same code share the mark.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RemoteArea implements Area {
    static final String REMOTES = "remotes";
    /** Remotes a page of the library and of the automatic match holds. */
    static final int PAGE = 30;

    private final Store store;

    public RemoteArea(Store store) {
        this.store = store;
        for (Object remote : Store.data(REMOTES)) {
            add((JSONObject) remote);
        }
    }

    @Override
    public Object answer(String path, Request request) {
        JSONObject params = request.json();
        switch (path) {
            case "match_remotes":
                return LocalServer.ok(match(params));
            case "auto_match_remotes":
                return LocalServer.ok(page(select(params.getIntValue("appliance_type"), params.getLongValue("brand_id")),
                        params.getIntValue("page")));
            case "search_remotes":
                // the library counts its pages from 1
                return LocalServer.ok(page(search(params.getString("keyword")), params.getIntValue("page") - 1));
            case "search_models":
                return LocalServer.ok(withMarks(params));
            case "download_keys": {
                JSONObject remote = store.first(REMOTES, "id", params.getString("remote_id"));
                return remote == null ? LocalServer.error(6) : LocalServer.ok(remote.getJSONArray("keys"));
            }
            default:
                return null;
        }
    }

    /** Stores a library remote, giving its keys and their codes the ids and marks the app reads. */
    private void add(JSONObject remote) {
        JSONArray keys = remote.getJSONArray("keys");
        for (int k = 0; keys != null && k < keys.size(); k++) {
            JSONObject key = keys.getJSONObject(k);
            key.put("id", store.nextId());
            key.put("remote_id", remote.getString("id"));
            JSONArray codes = key.getJSONArray("infrareds");
            for (int i = 0; codes != null && i < codes.size(); i++) {
                JSONObject code = codes.getJSONObject(i);
                code.put("id", store.nextId());
                code.put("key_id", key.getLongValue("id"));
                code.put("key_type", key.getIntValue("type"));
                code.put("ir_mark", mark(code));
            }
        }
        store.table(REMOTES).add(remote);
    }

    /** The mark of a code: the one it has, else a number taken from its data, never 0 (the app skips mark 0). */
    static int mark(JSONObject code) {
        if (code.getIntValue("ir_mark") != 0 || code.getString("data") == null) {
            return code.getIntValue("ir_mark");
        }
        int mark = Arrays.hashCode(Base64.getDecoder().decode(code.getString("data"))) & 0x7fffffff;
        return mark == 0 ? 1 : mark;
    }

    /** The remotes of an appliance type and brand; brand 0 (all) and -1 (other) take every brand. */
    List<JSONObject> select(int type, long brand) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject remote : store.table(REMOTES)) {
            if (remote.getIntValue("type") == type && (brand <= 0 || remote.getLongValue("brand_id") == brand)) {
                found.add(remote);
            }
        }
        return found;
    }

    /**
     * One question of the exact match: for the key type next_key, one remote for each code of it
     * that the remotes which agree with every confirmed mark send and that the user has not
     * turned down, each holding just that key. A remote with a code for a failed key (one whose
     * every code the user turned down) is out.
     */
    List<JSONObject> match(JSONObject info) {
        int keyType = info.getIntValue("next_key");
        List<Long> wrong = marks(info.getJSONArray("wrongMarks"), keyType);
        Map<Integer, JSONObject> byMark = new LinkedHashMap<Integer, JSONObject>();
        for (JSONObject remote : select(info.getIntValue("appliance_type"), info.getLongValue("brand_id"))) {
            if (!agrees(remote, info.getJSONArray("okMarks")) || turnedDown(remote, info.getJSONArray("failedKeys"))) {
                continue;
            }
            JSONObject key = key(remote, keyType);
            if (key == null || key.getJSONArray("infrareds").isEmpty()) {
                continue;
            }
            int mark = mark(key.getJSONArray("infrareds").getJSONObject(0));
            if (!wrong.contains((long) mark) && !byMark.containsKey(mark)) {
                JSONObject shown = JSON.parseObject(remote.toJSONString());
                JSONObject asked = key(shown, keyType);
                for (Object code : asked.getJSONArray("infrareds")) {
                    ((JSONObject) code).put("ir_mark", mark((JSONObject) code));
                }
                shown.put("keys", new JSONArray(new ArrayList<Object>(Arrays.asList(asked))));
                byMark.put(mark, shown);
            }
        }
        return new ArrayList<JSONObject>(byMark.values());
    }

    /** The ids of the remotes of an appliance type and brand that send each of the codes. */
    List<String> withMarks(JSONObject condition) {
        List<String> ids = new ArrayList<String>();
        for (JSONObject remote : select(condition.getIntValue("appliance_type"), condition.getLongValue("brand_id"))) {
            boolean all = true;
            JSONArray marks = condition.getJSONArray("marks");
            for (int i = 0; marks != null && i < marks.size(); i++) {
                JSONObject mark = marks.getJSONObject(i);
                all &= sends(remote, mark.getIntValue("key_type"), mark.getLongValue("mark"));
            }
            if (all) {
                ids.add(remote.getString("id"));
            }
        }
        return ids;
    }

    /** The remotes whose name, model or key names hold the keyword's words. */
    List<JSONObject> search(String keyword) {
        List<JSONObject> found = new ArrayList<JSONObject>();
        String[] words = keyword == null ? new String[0] : keyword.toLowerCase().trim().split("\\s+");
        for (JSONObject remote : store.table(REMOTES)) {
            // spaces aside: the match's failure screen asks for the brand and type written together ("SonyTV")
            String text = (remote.getString("name") + remote.getString("model")).toLowerCase().replace(" ", "");
            boolean all = true;
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(remote);
            }
        }
        return found;
    }

    static List<JSONObject> page(List<JSONObject> remotes, int page) {
        int from = Math.min(remotes.size(), Math.max(0, page) * PAGE);
        return remotes.subList(from, Math.min(remotes.size(), from + PAGE));
    }

    private static JSONObject key(JSONObject remote, int type) {
        JSONArray keys = remote.getJSONArray("keys");
        for (int k = 0; keys != null && k < keys.size(); k++) {
            if (keys.getJSONObject(k).getIntValue("type") == type) {
                return keys.getJSONObject(k);
            }
        }
        return null;
    }

    private static boolean sends(JSONObject remote, int type, long mark) {
        JSONObject key = key(remote, type);
        JSONArray codes = key == null ? null : key.getJSONArray("infrareds");
        for (int i = 0; codes != null && i < codes.size(); i++) {
            if (mark(codes.getJSONObject(i)) == mark) {
                return true;
            }
        }
        return false;
    }

    private static boolean agrees(JSONObject remote, JSONArray okMarks) {
        for (int i = 0; okMarks != null && i < okMarks.size(); i++) {
            JSONObject ok = okMarks.getJSONObject(i);
            if (!sends(remote, ok.getIntValue("key_type"), ok.getLongValue("ir_mark"))) {
                return false;
            }
        }
        return true;
    }

    private static boolean turnedDown(JSONObject remote, JSONArray failedKeys) {
        for (int i = 0; failedKeys != null && i < failedKeys.size(); i++) {
            JSONObject key = key(remote, failedKeys.getIntValue(i));
            JSONArray codes = key == null ? null : key.getJSONArray("infrareds");
            if (codes != null && !codes.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static List<Long> marks(JSONArray marks, int type) {
        List<Long> found = new ArrayList<Long>();
        for (int i = 0; marks != null && i < marks.size(); i++) {
            if (marks.getJSONObject(i).getIntValue("key_type") == type) {
                found.add(marks.getJSONObject(i).getLongValue("ir_mark"));
            }
        }
        return found;
    }
}
