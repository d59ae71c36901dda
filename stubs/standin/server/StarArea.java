/*
 * Stand-in for the star server (not here): /tqir/tjtt/star/query_star, which StarClient calls,
 * answers a star's details by name from data/stars.json; 10001 when the name is not there.
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

public class StarArea implements Area {

    @Override
    public Object answer(String path, Request request) {
        if (!path.equals("query_star")) {
            return null;
        }
        for (Object star : Store.data("stars")) {
            if (((JSONObject) star).getString("name").equals(request.get("name"))) {
                return LocalServer.ok(star);
            }
        }
        return LocalServer.error(10001);
    }
}
