/*
 * Stand-in for the TV guide server (not here), the paths under /tqir/tjtt/epg/ that EpgRequest
 * calls. The channels and their day of programmes come from data/epg_channels.json, the TV
 * providers of each city and their line-ups from data/epg_providers.json; the day's times are put
 * on the day asked for, so every date has a guide and "now playing" works on any day. A remote's
 * provider and a provider's bound remotes are kept as they are sent.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EpgArea implements Area {
    private final Store store;

    public EpgArea(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(String path, Request request) throws Exception {
        JSONObject json = request.json();
        switch (path) {
            case "forenotices": {
                String day = json.getString("date");
                Date date = day == null ? new Date() : new SimpleDateFormat("yyyy-MM-dd").parse(day);
                return LocalServer.ok(programmes(json.getJSONArray("channel_ids"), date, null));
            }
            case "playing_forenotices":
                return LocalServer.ok(programmes(json.getJSONArray("channel_ids"), new Date(), new Date()));
            case "channel_nums": {
                // the client asks for a show by its id ("tel")
                JSONObject show = show(json.getIntValue("tel"));
                return show == null ? LocalServer.error(10001) : LocalServer.ok(show);
            }
            case "city_providers": {
                for (Object p : Store.data("epg_providers")) {
                    JSONObject provider = (JSONObject) p;
                    if (provider.getIntValue("city_id") == json.getIntValue("city_id") && provider.getBooleanValue("default")) {
                        return LocalServer.ok(resetData(provider));
                    }
                }
                return LocalServer.error(10001);
            }
            case "providers": {
                JSONArray providers = new JSONArray();
                for (Object p : Store.data("epg_providers")) {
                    if (((JSONObject) p).getIntValue("city_id") == json.getIntValue("city_id")) {
                        providers.add(provider((JSONObject) p));
                    }
                }
                return LocalServer.ok(providers);
            }
            case "provider_reset_data": {
                JSONObject wanted = json.getJSONObject("provider");
                JSONObject provider = wanted == null ? null : providerData(wanted.getIntValue("id"));
                return provider == null ? LocalServer.error(10001) : LocalServer.ok(resetData(provider));
            }
            case "change_provider": {
                if (providerData(json.getIntValue("provider_id")) == null) {
                    return LocalServer.error(10001);
                }
                JSONObject row = store.first("epg_remote_providers", "remote_id", json.getString("remote_id"));
                if (row == null) {
                    row = new JSONObject();
                    row.put("remote_id", json.getString("remote_id"));
                    store.table("epg_remote_providers").add(row);
                }
                row.put("provider_id", json.getIntValue("provider_id"));
                row.put("city_id", json.getIntValue("city_id"));
                return LocalServer.ok(null);
            }
            case "bind_provider_remote": {
                if (providerData(json.getIntValue("provider_id")) == null || json.getString("remote_id") == null) {
                    return LocalServer.error(10001);
                }
                List<JSONObject> bound = store.table("epg_provider_remotes");
                bound.removeAll(store.find("epg_provider_remotes", "remote_id", json.getString("old_remote_id")));
                JSONObject row = new JSONObject();
                row.put("provider_id", json.getIntValue("provider_id"));
                row.put("remote_id", json.getString("remote_id"));
                row.put("remote_name", json.getString("remote_id"));
                bound.add(row);
                return LocalServer.ok(null);
            }
            case "provider_remotes": {
                int providerId = json.getIntValue("provider_id");
                JSONArray remotes = new JSONArray();
                for (JSONObject row : store.find("epg_provider_remotes", "provider_id", providerId)) {
                    JSONObject remote = new JSONObject();
                    remote.put("remote_id", row.getString("remote_id"));
                    remote.put("remote_name", row.getString("remote_name"));
                    remotes.add(remote);
                }
                JSONObject provider = providerData(providerId);
                if (provider != null) {
                    remotes.addAll(provider.getJSONArray("remotes"));
                }
                return LocalServer.ok(remotes);
            }
            case "upload_watch_records": {
                String text = request.params.containsKey("params") ? request.params.get("params")
                        : new String(request.body, "UTF-8");
                JSONArray records = JSON.parseArray(text);
                for (Object record : records) {
                    store.table("epg_watch_records").add((JSONObject) record);
                }
                return LocalServer.ok(records.size());
            }
            default:
                return null;
        }
    }

    /** The programmes of these channels (all when none is named) on a day, or only those on at a time. */
    private static JSONArray programmes(JSONArray channelIds, Date day, Date playingAt) {
        Calendar start = Calendar.getInstance();
        start.setTime(day);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        long midnight = start.getTimeInMillis();
        // one id per programme and day
        int dayNumber = (int) ((midnight + start.get(Calendar.ZONE_OFFSET) + start.get(Calendar.DST_OFFSET)) / 86400000L);
        JSONArray found = new JSONArray();
        for (Object c : Store.data("epg_channels")) {
            JSONObject channel = (JSONObject) c;
            if (channelIds != null && !channelIds.contains(channel.getInteger("id"))) {
                continue;
            }
            for (Object p : channel.getJSONArray("programmes")) {
                JSONObject programme = (JSONObject) p;
                long pt = midnight + minutes(programme.getString("start")) * 60000L;
                long et = midnight + minutes(programme.getString("end")) * 60000L;
                if (playingAt != null && (playingAt.getTime() < pt || playingAt.getTime() >= et)) {
                    continue;
                }
                JSONObject fore = new JSONObject();
                fore.put("id", dayNumber % 100000 * 10000 + programme.getIntValue("fid"));
                fore.put("channel_id", channel.getIntValue("id"));
                fore.put("fid", programme.getIntValue("fid"));
                fore.put("pn", programme.getString("pn"));
                fore.put("pt", pt);
                fore.put("et", et);
                fore.put("pp", programme.getString("pp"));
                fore.put("stype", programme.getString("stype"));
                fore.put("tvshow", show(programme));
                found.add(fore);
            }
        }
        return found;
    }

    private static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static JSONObject show(JSONObject programme) {
        JSONObject show = new JSONObject();
        show.put("id", programme.getIntValue("fid"));
        show.put("name", programme.getString("pn"));
        show.put("content", programme.getString("content"));
        show.put("presenter", programme.getString("presenter"));
        return show;
    }

    private static JSONObject show(int fid) {
        for (Object c : Store.data("epg_channels")) {
            for (Object p : ((JSONObject) c).getJSONArray("programmes")) {
                if (((JSONObject) p).getIntValue("fid") == fid) {
                    return show((JSONObject) p);
                }
            }
        }
        return null;
    }

    private static JSONObject providerData(int id) {
        for (Object p : Store.data("epg_providers")) {
            if (((JSONObject) p).getIntValue("id") == id) {
                return (JSONObject) p;
            }
        }
        return null;
    }

    private static JSONObject provider(JSONObject data) {
        JSONObject provider = new JSONObject();
        provider.put("id", data.getIntValue("id"));
        provider.put("name", data.getString("name"));
        return provider;
    }

    private static JSONObject resetData(JSONObject provider) {
        JSONObject reset = new JSONObject();
        reset.put("reset_provider", provider(provider));
        List<Object> nums = new ArrayList<Object>(provider.getJSONArray("nums"));
        reset.put("nums", nums);
        return reset;
    }
}
