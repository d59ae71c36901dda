/*
 * Reduces a server reply to a single status code for the caller's StatusCallback. That interface
 * shares this class's simple name, so the field type is fully qualified. Errcode 10000 becomes 0
 * and any other errcode passes through unchanged. Transport failures, non-200 replies and
 * unparsable bodies become 1.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

class StatusCallback extends RequestCallBack<String> {
    private final com.ixtetro.callback.StatusCallback callback;
    final MallClient client;


    StatusCallback(MallClient client, com.ixtetro.callback.StatusCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        callback.onStatus(1);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ApiResponse apiResponse = null;
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            apiResponse = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);

            if (apiResponse != null) {
                if (apiResponse.getErrcode() == 10000) {
                    callback.onStatus(0);
                    return;
                } else {

                    // Because local failures also report 1, a server errcode of 1 cannot be told
                    // apart from them.
                    callback.onStatus(apiResponse.getErrcode());
                    return;
                }
            }
        }
        callback.onStatus(1);
    }
}
