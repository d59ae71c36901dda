/*
 * Stand-in for the app's image store (not here), where OssClient puts the pictures ImageUploader
 * uploads (portraits, measurement waves, comment photos) and from where the app loads them back:
 * a PUT keeps the file under its key (the path after /images/, table "image"), a GET answers it,
 * or else the catalogues' picture of that name in data/images/ (the TV app store's icons).
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

public class ImageArea implements Area {
    private final Store store;

    public ImageArea(Store store) {
        this.store = store;
    }

    @Override
    public Object answer(String key, Request request) {
        JSONObject image = store.first("image", "key", key);
        if (request.method.equals("PUT")) {
            if (image == null) {
                image = new JSONObject();
                image.put("key", key);
                store.table("image").add(image);
            }
            image.put("bytes", request.body);
            return LocalServer.ok(null);
        }
        return image == null ? Store.file("images/" + key) : image.get("bytes");
    }
}
