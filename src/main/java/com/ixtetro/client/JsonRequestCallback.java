/*
 * Delivers a response's data object to a JsonCallback. It sends status 0 with the JSONObject taken
 * from the parsed body when errcode is 10000. It sends status 1 with null for a request failure, a
 * non-200 status, a missing or unparsable body, or any other errcode.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.JsonCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

class JsonRequestCallback extends RequestCallBack<String> {

    final GeneralClient client;
    private final JsonCallback listener;

    JsonRequestCallback(GeneralClient client, JsonCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.listener.onJson(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            ApiResponse jRet = JsonUtil.fromJson(responseInfo.result,ApiResponse.class);
            if (jRet != null) {
                if (jRet.getErrcode() == 10000) {
                    JSONObject obj = jRet.getData(JSONObject.class);
                    this.listener.onJson(0, obj);
                } else {
                    this.listener.onJson(1, null);
                }
                // Once the body has parsed, the branch above has already reported, so returning
                // keeps the fallback below from sending a second 1/null.
                return;
            }
        }
        this.listener.onJson(1, null);
    }
}
