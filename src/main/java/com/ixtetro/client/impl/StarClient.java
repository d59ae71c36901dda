/*
 * Follows the same request pattern as the other clients but against its own base URL: one query
 * posts the name, and the reply is reduced to one onStarInfo call.
 */
package com.ixtetro.client.impl;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.StarInfoCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.HttpClient;
import com.ixtetro.icontrol.log.IxtetroSdk;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.star.model.StarInfo;

/**
 * Looks up a TV star by name on the TV guide server: 0 with the star, or 1 with null.
 */
public class StarClient {

    /**
     * Fixed at class load: in test mode localServerUrl with port 8080, otherwise epgServerUrl,
     * both under /tqir/tjtt/star; the query path is appended per request.
     */
    static final String baseUrl;
    private final HttpClient httpClient;

    static
    {
        if (IxtetroSdk.isTestMode())
            baseUrl = IxtetroSdk.localServerUrl + ":8080/tqir/tjtt/star";
        else
            baseUrl = IxtetroSdk.epgServerUrl + "/tqir/tjtt/star";
    }

    public StarClient(Context context) {
        // Each StarClient builds its own HttpClient from the context.
        this.httpClient = new HttpClient(context);
    }

    public void queryStarInfo(String name, final StarInfoCallback callback) {
        JSONObject params = new JSONObject();
        // The name is sent as given; an empty or null name is not rejected here.
        params.put("name", name);
        httpClient.request(baseUrl + "/query_star", params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                callback.onStarInfo(1, null);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                ApiResponse ret = null;
                if (responseInfo.statusCode == 200 && responseInfo.result != null)
                    ret = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
                // Transport, status, parse and errcode failures all look alike to the caller: 1
                // with null.
                if (ret == null || ret.getErrcode() != 10000)
                    callback.onStarInfo(1, null);
                else
                    callback.onStarInfo(0, ret.getData(StarInfo.class));
            }
        });
    }
}
