/*
 * Stand-in for the family server (not here): the paths under /tqir/tjtt/suremote/ that
 * FamilyClient calls. A user signs up to it as a member (table "member": id, user_id, name,
 * portrait_url, im_token, the member's chat account); genCode gives the code of the family the
 * member hosts (table "family": id, name, host_id, im_token, its chat group, type, code), making it
 * on first call, which others peek at and join by that code ("familyMember": family_id, member_id,
 * family_alias, add_time); friends are pairs of members ("friend"); each join and quit is kept as
 * the family's activity ("familyActivity"). Errcodes as FamilySyncManager reads them: 12011 already
 * signed up, 12012 no family of that code, 12022 no member of that code, 12024 already friends.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FamilyArea implements Area {
    private final Store store;

    public FamilyArea(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(String path, Request request) {
        JSONObject sent = request.json();
        JSONObject member = store.first("member", "id", sent.get("member_id"));
        JSONObject family = store.first("family", "id", sent.get("family_id"));
        switch (path) {
            case "signUp4Icontrol":
                member = store.first("member", "user_id", sent.get("user_id"));
                if (member != null) {
                    return answer(12011, member);
                }
                member = new JSONObject();
                member.put("id", store.nextId());
                member.put("user_id", sent.getLongValue("user_id"));
                member.put("name", sent.getString("name"));
                member.put("portrait_url", sent.getString("portrait_url"));
                member.put("im_token", "m" + member.get("id"));
                store.table("member").add(member);
                return LocalServer.ok(member);
            case "genCode":
                if (member == null) {
                    return LocalServer.error(12022);
                }
                family = store.first("family", "host_id", member.get("id"));
                if (family == null) {
                    family = new JSONObject();
                    family.put("id", store.nextId());
                    family.put("name", member.getString("name"));
                    family.put("host_id", member.getLongValue("id"));
                    family.put("im_token", "g" + family.get("id"));
                    family.put("type", 1);
                    family.put("foundation_id", family.get("id"));
                    family.put("code", "4" + family.get("id"));
                    store.table("family").add(family);
                    join(family, member, member.getString("name"));
                }
                JSONObject code = new JSONObject();
                code.put("code", family.getString("code"));
                return LocalServer.ok(code);
            case "peekFamily":
                family = store.first("family", "code", sent.getString("code"));
                if (family == null) {
                    return LocalServer.error(12012);
                }
                JSONObject info = new JSONObject();
                info.put("family_id", family.get("id"));
                info.put("foundation_id", family.get("foundation_id"));
                info.put("name", family.get("name"));
                return LocalServer.ok(info);
            case "joinFamily":
                if (family == null || member == null) {
                    return LocalServer.error(12012);
                }
                if (membership(family, member) == null) {
                    join(family, member, sent.getString("family_alias"));
                }
                return LocalServer.ok(null);
            case "quitFamily":
                if (family == null || membership(family, member) == null) {
                    return LocalServer.error(12012);
                }
                store.table("familyMember").remove(membership(family, member));
                activity(family, member.getString("name") + " quit");
                return LocalServer.ok(null);
            case "loadFamily":
                return family == null ? LocalServer.error(12012) : LocalServer.ok(family(family));
            case "loadFamiliesByUserId":
                member = store.first("member", "user_id", sent.get("user_id"));
                // fall through: the families of the user's member
            case "loadFamilies":
                JSONArray families = new JSONArray();
                if (member != null) {
                    for (JSONObject row : store.find("familyMember", "member_id", member.get("id"))) {
                        families.add(family(store.first("family", "id", row.get("family_id"))));
                    }
                }
                return LocalServer.ok(families);
            case "getFriendId":
                JSONObject friend = store.first("member", "user_id", sent.getString("code"));
                return friend == null ? LocalServer.error(12022) : LocalServer.ok(friend);
            case "addFriend":
                JSONObject other = store.first("member", "id", sent.get("friend_id"));
                if (member == null || other == null) {
                    return LocalServer.error(12022);
                }
                if (friends(member).contains(other)) {
                    return LocalServer.error(12024);
                }
                JSONObject pair = new JSONObject();
                pair.put("member_id", member.get("id"));
                pair.put("friend_id", other.get("id"));
                store.table("friend").add(pair);
                return LocalServer.ok(null);
            case "getFriends":
                return member == null ? LocalServer.error(12022) : LocalServer.ok(friends(member));
            case "exsits_child_report":
                // no child reports are made here
                return LocalServer.error(family == null ? 12012 : 10001);
            case "get_use_data":
                List<JSONObject> items = store.find("familyActivity", "family_id", sent.get("family_id"));
                int from = Math.min(items.size(), Math.max(0, sent.getIntValue("page") - 1) * 20);
                return LocalServer.ok(items.subList(from, Math.min(items.size(), from + 20)));
            default:
                return null;
        }
    }

    private static JSONObject answer(int errcode, Object data) {
        JSONObject answer = LocalServer.error(errcode);
        answer.put("data", data);
        return answer;
    }

    private JSONObject membership(JSONObject family, JSONObject member) {
        for (JSONObject row : store.find("familyMember", "family_id", family.get("id"))) {
            if (member != null && row.getLongValue("member_id") == member.getLongValue("id")) {
                return row;
            }
        }
        return null;
    }

    private void join(JSONObject family, JSONObject member, String alias) {
        JSONObject row = new JSONObject();
        row.put("family_id", family.get("id"));
        row.put("member_id", member.get("id"));
        row.put("family_alias", alias);
        row.put("add_time", System.currentTimeMillis());
        store.table("familyMember").add(row);
        activity(family, member.getString("name") + " joined");
    }

    private void activity(JSONObject family, String msg) {
        JSONObject row = new JSONObject();
        row.put("family_id", family.get("id"));
        row.put("time", System.currentTimeMillis());
        row.put("msg", msg);
        row.put("type", 4);
        store.table("familyActivity").add(row);
    }

    /** The family as the client reads it, with its members. */
    private JSONObject family(JSONObject family) {
        JSONObject answer = new JSONObject(new java.util.LinkedHashMap<String, Object>(family));
        JSONArray members = new JSONArray();
        for (JSONObject row : store.find("familyMember", "family_id", family.get("id"))) {
            JSONObject member = store.first("member", "id", row.get("member_id"));
            JSONObject info = new JSONObject();
            info.put("member_id", member.get("id"));
            info.put("user_id", member.get("user_id"));
            info.put("name", member.get("name"));
            info.put("portrait_url", member.get("portrait_url"));
            info.put("im_token", member.get("im_token"));
            info.put("family_id", family.get("id"));
            info.put("family_alias", row.get("family_alias"));
            info.put("add_time", row.get("add_time"));
            members.add(info);
        }
        answer.put("members", members);
        return answer;
    }

    /** The member's friends, either way round. */
    private List<JSONObject> friends(JSONObject member) {
        List<JSONObject> friends = new ArrayList<JSONObject>();
        for (JSONObject pair : store.table("friend")) {
            if (pair.getLongValue("member_id") == member.getLongValue("id")) {
                friends.add(store.first("member", "id", pair.get("friend_id")));
            } else if (pair.getLongValue("friend_id") == member.getLongValue("id")) {
                friends.add(store.first("member", "id", pair.get("member_id")));
            }
        }
        return friends;
    }
}
