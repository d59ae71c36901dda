/*
 * Posts the user id to RecordClient's baseUrl plus /room_configs through the httpClient inherited
 * from RecordClient, and reports exactly one onRoomConfigsLoaded per call.
 */
package com.ixtetro.client.impl;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.client.RecordClient;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.star.model.RoomConfig;

import java.util.List;

/**
 * Downloads the TV settings (city, provider, set-top box remote) of each of the user's rooms.
 */
public class RoomConfigClient extends RecordClient {

    public interface RoomConfigCallback {
        void onRoomConfigsLoaded(int errcode, List<RoomConfig> configs);
    }

    public RoomConfigClient(Context context) {
        super(context);
    }

    public void loadRoomConfigs(long userId, final RoomConfigCallback callback) {
        // The body holds only user_id, boxed from the primitive long, so it is never null.
        JSONObject params = new JSONObject();
        params.put("user_id", userId);
        httpClient.request(baseUrl + "/room_configs", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                callback.onRoomConfigsLoaded(1, null);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ApiResponse ret = null;
                if (responseInfo.statusCode == 200 && responseInfo.result != null)
                    ret = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
                // Every failure, whether transport, HTTP status, parse, or an errcode other than
                // 10000, collapses to 1; the server's own errcode is not passed on.
                if (ret == null || ret.getErrcode() != 10000)
                    callback.onRoomConfigsLoaded(1, null);
                else
                    callback.onRoomConfigsLoaded(0, ret.getData(new TypeReference<List<RoomConfig>>() {}));
            }
        });
    }
}
