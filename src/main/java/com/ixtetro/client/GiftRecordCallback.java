/*
 * Takes the raw string reply to a request and reports one integer code to a FailureCallback.
 * onFailure handles transport errors. onSuccess parses the body with JsonUtil.parseObject and
 * forwards the errcode, whatever its value. Any data in the reply is never read.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.FailureCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

/**
 * Has no success branch. Any parsed reply, 10000 included, goes to onFailure with its raw errcode,
 * so the receiver decides what counts as success.
 */
class GiftRecordCallback extends RequestCallBack<String> {
    final MallClient client;
    private final FailureCallback callback;

    GiftRecordCallback(MallClient client, FailureCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        // A transport error is reported as 1, so a receiver cannot tell it apart from a server
        // errcode of 1.
        callback.onFailure(1);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ApiResponse apiResponse = null;
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            apiResponse = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);

            if (apiResponse != null) {
                // For example, errcode 10000 arrives as onFailure(10000), so the receiver must
                // compare against 10000 itself.
                callback.onFailure(apiResponse.getErrcode());
                return;
            }
        }
        // 1 stands for a non-200 status, a null body or an unparseable reply.
        callback.onFailure(1);
    }

}
