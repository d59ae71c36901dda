/*
 * Talks to the settings endpoints under one base URL. sync posts the user id to /download and
 * returns UserSettings. uploadSettings posts a UserSettings object to /upload and reports only a
 * status. Both send through the HttpClient built from the Context and judge replies with the
 * shared parse helper. A non-200 status, a null body, unparsable JSON or any errcode other than
 * 10000 therefore all become result code 1.
 */
package com.ixtetro.client;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.RecordLoadCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.HttpClient;
import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.star.model.UserSettings;

/**
 * The user's settings (TV providers and channels) on the server: sync downloads them, uploadSettings
 * stores them. Results are 0 (errcode 10000) or 1.
 */
public class RecordClient {

    /**
     * Set once in the static initializer when the class loads, so a later change to the test-mode
     * flag does not change this URL.
     */
    protected static final String baseUrl;
    protected HttpClient httpClient;

    static
    {
        // In test mode the local server is addressed on port 8080. Otherwise the irdna server URL
        // is used with no port suffix.
        if (IxtetroSdk.isTestMode())
            baseUrl = IxtetroSdk.localServerUrl + ":8080/tqir/tjtt/settings";
        else
            baseUrl = IxtetroSdk.irdnaServerUrl + "/tqir/tjtt/settings";
    }

    public RecordClient(Context context) {
        // Each RecordClient creates its own HttpClient from the given Context, and both request
        // methods use it.
        this.httpClient = new HttpClient(context);
    }

    /** The reply's response when it is a 200 with errcode 10000, else null. */
    static ApiResponse parse(ResponseInfo<String> responseInfo) {
        if (responseInfo.statusCode != 200 || responseInfo.result == null)
            return null;
        // Server errors collapse into null in the same way as transport problems. For example,
        // errcode 20001 returns null, and the callers then report 1.
        ApiResponse ret = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
        return ret != null && ret.getErrcode() == 10000 ? ret : null;
    }

    public void sync(long userId, final RecordLoadCallback callback) {
        JSONObject params = new JSONObject();
        // The user id is the only request parameter and is sent under the key user_id.
        params.put("user_id", userId);
        httpClient.request(baseUrl + "/download", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                callback.onRecordLoaded(1, null);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ApiResponse ret = parse(responseInfo);
                // parse runs once and its result is tested twice. Code 0 therefore always comes
                // with getData's UserSettings, and code 1 always comes with null.
                callback.onRecordLoaded(ret == null ? 1 : 0, ret == null ? null : ret.getData(UserSettings.class));
            }
        });
    }

    public void uploadSettings(UserSettings settings, final SettingsUploadCallback callback) {
        // The settings object itself is the request body. The reply is judged only by parse, and
        // its data is never read.
        httpClient.request(baseUrl + "/upload", settings, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                callback.onUploaded(1);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                callback.onUploaded(parse(responseInfo) == null ? 1 : 0);
            }
        });
    }
}
