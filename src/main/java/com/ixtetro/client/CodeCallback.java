/*
 * Turns an HTTP response into a NamedResultCallback result. It reports status 0 with the "code"
 * string from the response's data object when the body parses and errcode is 10000. Otherwise it
 * reports status 1 with null: this covers a transport failure, a non-200 status, a missing body, a
 * body that won't parse and any other errcode.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.NamedResultCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

class CodeCallback extends RequestCallBack<String> {

    final GeneralClient client;
    private final NamedResultCallback listener;

    CodeCallback(GeneralClient client, NamedResultCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.listener.onNamedResult(1,null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            ApiResponse jRet = JsonUtil.fromJson(responseInfo.result,ApiResponse.class);
            // Only a parsed body with errcode 10000 counts as success; a null parse or any other
            // errcode drops to the 1/null report below.
            if (jRet != null && jRet.getErrcode() == 10000) {
                JSONObject obj = jRet.getData(JSONObject.class);
                String code = obj.getString("code");
                this.listener.onNamedResult(0, code);
                // Returning here keeps the success case from also reaching the failure report.
                return;
            }
        }
        this.listener.onNamedResult(1, null);
    }
}
