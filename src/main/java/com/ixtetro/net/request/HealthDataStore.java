/*
 * Fetches a member's sight and hearing records from the server's health endpoint. The constructor
 * builds an HttpRequester, and getSightAndHearing posts the member id through it. The reply is
 * parsed with PlugClient.parseResponse into an ApiResponse, and the callback then gets a code and
 * the two records. Each branch of the request callback calls HealthDataCallback exactly once.
 */
package com.ixtetro.net.request;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.plug.bean.MemberStatRecord;
import com.ixtetro.plug.bean.SightRecord;
import com.ixtetro.icontrol.log.IxtetroSdk;

public class HealthDataStore {
    private static boolean isDebug = IxtetroSdk.isTestMode();
    /**
     * Computed once when the class loads, so switching test mode later does not change the host;
     * the port and path are appended to either host.
     */
    private static String REMOTE_INFO_URL = (isDebug ? IxtetroSdk.localServerUrl : "http://api.service.example") + ":8080/smarthome/shtj/health/";
    /**
     * Static, so each new instance overwrites the Context held for all instances.
     */
    private static Context context;
    private HttpRequester httpClient;

    public HealthDataStore(Context c) {
        context = c;
        httpClient = new HttpRequester(c);
    }

    public void getSightAndHearing(long memberId, final HealthDataCallback callback) {
        String url = REMOTE_INFO_URL + "get_sight_hearing";
        JSONObject params = new JSONObject();
        params.put("member_id", memberId);
        httpClient.post(url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                callback.onSightHearing(10001, null, null);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ApiResponse res = PlugClient.parseResponse(responseInfo.result, ApiResponse.class);
                // Only errcode 10000 counts as success; a reply that does not parse leaves res
                // null, falls to the else branch and is reported as 10001.
                if (res != null && res.getErrcode() == 10000) {
                    JSONObject data = res.getData(JSONObject.class);
                    // A successful reply with no data object is reported as 10001 rather than as
                    // 10000 with two nulls.
                    if (data == null) {
                        callback.onSightHearing(10001, null, null);
                        return;
                    }
                    // Either record may come back null if its key is missing from data; the
                    // callback still gets 10000.
                    SightRecord sight = data.getObject("sight", SightRecord.class);
                    MemberStatRecord hear = data.getObject("hear", MemberStatRecord.class);
                    callback.onSightHearing(10000, sight, hear);
                } else {
                    callback.onSightHearing(res == null ? 10001 : res.getErrcode(), null, null);
                }
            }
        });
    }
}
