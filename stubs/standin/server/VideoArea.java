/*
 * Stand-in for the video server (VideoApi.host, not here): list, search, suggest, tvs (episodes),
 * detail and play over the catalogue in data/videos.json, in the source's own JSON forms that
 * VideoDataConverter reads (a Tuzi page: status 200 and data; a Youku detail: status "success"
 * and results). A video of tnum episodes has episodes 1..tnum, each "vid-num".
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class VideoArea implements Area {

    @Override
    public Object answer(String path, Request request) {
        JSONArray videos = Store.data("videos");
        List<JSONObject> found = new ArrayList<JSONObject>();
        String keyword = request.get("keyword") == null ? "" : request.get("keyword").toLowerCase();
        for (int i = 0; i < videos.size(); i++) {
            JSONObject video = videos.getJSONObject(i);
            String category = request.get("category");
            String tag = request.get("tag");
            if ("list".equals(path) && (empty(category) || category.equals(video.getString("category")))
                    && (empty(tag) || video.getJSONArray("tags").contains(tag))
                    || "search".equals(path) && (video.getString("name") + " " + video.getString("starring") + " "
                    + video.getString("director")).toLowerCase().contains(keyword)
                    || "suggest".equals(path) && video.getString("name").toLowerCase().contains(keyword)
                    || video.getString("vid").equals(request.get("vid"))) {
                found.add(video);
            }
        }
        if ("list".equals(path) || "search".equals(path) || "suggest".equals(path)) {
            return page(found, number(request.get("page"), 1), number(request.get("pagesize"), 10));
        }
        if (found.isEmpty()) {
            return null;
        }
        JSONObject video = found.get(0);
        String vid = video.getString("vid");
        if ("tvs".equals(path)) {
            JSONArray episodes = new JSONArray();
            for (int num = 1; num <= number(video.getString("tnum"), 1); num++) {
                episodes.add(episode(video, num));
            }
            JSONObject data = new JSONObject();
            data.put("pageSize", episodes.size());
            data.put("list", episodes);
            return status(data);
        }
        if ("play".equals(path)) {
            JSONObject first = episode(video, number(request.get("num"), 1));
            first.put("tvid", first.remove("id"));
            return first;
        }
        if ("detail".equals(path)) {
            JSONObject results = new JSONObject();
            results.put("showid", vid);
            results.put("showname", video.getString("name"));
            results.put("showdesc", video.getString("desc"));
            results.put("episode_total", number(video.getString("tnum"), 1));
            JSONArray performers = new JSONArray();
            for (String name : video.getString("starring").split(", ")) {
                JSONObject performer = new JSONObject();
                performer.put("name", name);
                performers.add(performer);
            }
            results.put("performer", performers);
            JSONObject answer = new JSONObject();
            answer.put("status", "success");
            answer.put("results", results);
            return answer;
        }
        return null;
    }

    private static JSONObject page(List<JSONObject> videos, int page, int size) {
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i >= 0 && i < videos.size() && i < page * size; i++) {
            JSONObject item = videos.get(i).clone();
            item.remove("tags");
            list.add(item);
        }
        JSONObject data = new JSONObject();
        data.put("total", String.valueOf(videos.size()));
        data.put("pages", String.valueOf((videos.size() + size - 1) / size));
        data.put("page", String.valueOf(page));
        data.put("pageSize", String.valueOf(size));
        data.put("list", list);
        return status(data);
    }

    private static JSONObject episode(JSONObject video, int num) {
        JSONObject episode = new JSONObject();
        episode.put("id", video.getString("vid") + "-" + num);
        episode.put("num", String.valueOf(num));
        episode.put("name", video.getString("name") + " " + num);
        episode.put("mins", video.getString("mins"));
        episode.put("source", video.getString("source"));
        return episode;
    }

    private static JSONObject status(JSONObject data) {
        JSONObject answer = new JSONObject();
        answer.put("status", 200);
        answer.put("data", data);
        return answer;
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return otherwise;
        }
    }
}
