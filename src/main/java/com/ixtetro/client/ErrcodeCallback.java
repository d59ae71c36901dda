/*
 * Reports a request's outcome to a FailureCallback as a single integer. It sends 0 when the parsed
 * body's errcode is 10000 and the server's own errcode when that differs. It sends 1 when the
 * request fails, the status isn't 200, or the body is missing or won't parse.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.FailureCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

class ErrcodeCallback extends RequestCallBack<String> {

    final GeneralClient client;
    private final FailureCallback listener;

    ErrcodeCallback(GeneralClient client, FailureCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.listener.onFailure(1);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            ApiResponse jRet = JsonUtil.fromJson(responseInfo.result,ApiResponse.class);
            if (jRet != null) {
                if (jRet.getErrcode() == 10000) {
                    JSONObject obj = jRet.getData(JSONObject.class);
                    this.listener.onFailure(0);
                } else {
                    // The server errcode is passed on unchanged, so a listener can't tell a server
                    // errcode of 1 from a local failure.
                    this.listener.onFailure(jRet.getErrcode());
                }
                return;
            }
        }
        this.listener.onFailure(1);
    }
}
