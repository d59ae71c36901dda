/*
 * Stand-in for the TV app store (queryapp.php, not here): the apps of data/apps.json by top
 * (all), category (its index, a page of 10) or name, in the JSON the store page reads (ret 0,
 * total, data), each with its apk's and its icon's addresses on this server (ImageArea serves the
 * icons); updateDownloadCount.php?id=N (as the app sends it, after the "?") counts a download,
 * which the server keeps.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class AppStoreArea implements Area {
    private final Store store;

    public AppStoreArea(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(String path, Request request) {
        JSONArray apps = Store.data("apps");
        String counted = request.params.get("updateDownloadCount.php?id");
        if (counted != null) {
            JSONObject row = new JSONObject();
            row.put("id", counted);
            store.table("downloads").add(row);
            return LocalServer.ok(null);
        }
        String category = request.params.get("category");
        String name = request.params.get("name");
        int page = request.params.containsKey("page") ? Integer.parseInt(request.params.get("page")) : 0;
        JSONArray all = new JSONArray();
        for (int i = 0; i < apps.size(); i++) {
            JSONObject app = apps.getJSONObject(i);
            if (category != null && !category.equals(app.getString("category").split(",")[0])
                    || name != null && !app.getString("name").toLowerCase().contains(name.toLowerCase())) {
                continue;
            }
            app.put("downloadCount", app.getIntValue("downloadCount") + store.find("downloads", "id", app.get("id")).size());
            app.put("apkUrl", "http://" + request.headers.get("host") + "/apk/" + app.remove("apk"));
            app.put("logoUrl", "http://" + request.headers.get("host") + "/images/" + app.remove("logo"));
            all.add(app);
        }
        JSONArray data = new JSONArray();
        for (int i = category != null ? page * 10 : 0; i < all.size() && data.size() < 10; i++) {
            data.add(all.get(i));
        }
        JSONObject answer = new JSONObject();
        answer.put("ret", 0);
        answer.put("total", all.size());
        answer.put("data", data);
        return answer;
    }
}
