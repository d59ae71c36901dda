package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.ServicePhoneClickSavedCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

/**
 * Turns a request's outcome into a single ServicePhoneClickSavedCallback code: 0 when errcode is 10000, 1
 * otherwise.
 */
class ReturnCodeCallback extends RequestCallBack<String> {

    final GeneralClient client;
    private final ServicePhoneClickSavedCallback listener;

    ReturnCodeCallback(GeneralClient client, ServicePhoneClickSavedCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.listener.onServicePhoneClickSaved(1);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Each path calls onServicePhoneClickSaved exactly once. The early return keeps the parsed case from
        // reaching the fallback.
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            ApiResponse jRet = JsonUtil.fromJson(responseInfo.result,ApiResponse.class);
            if (jRet != null) {
                // Server errcodes other than 10000 are not passed on. They all become 1.
                if (jRet.getErrcode() == 10000) {
                    this.listener.onServicePhoneClickSaved(0);
                } else {
                    this.listener.onServicePhoneClickSaved(1);
                }
                return;
            }
        }
        this.listener.onServicePhoneClickSaved(1);
    }
}
