/*
 * Turns the reply to a request into a single onFail call on a FailCallback, where the code also
 * serves as the success signal. onFailure covers transport errors. onSuccess parses the body with
 * JsonUtil.parseObject and branches on the errcode. For example, errcode 10000 gives onFail(0),
 * 17003 gives onFail(17003), and 20001 gives onFail(1).
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.FailCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

/**
 * Maps replies to onFailed codes: 0 for errcode 10000, and 17003 passed through unchanged. Every
 * other errcode and every transport or parse failure gives 1.
 */
class CancelOrderCallback extends RequestCallBack<String> {
    private final FailCallback callback;
    final MallClient client;

    CancelOrderCallback(MallClient client, FailCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        // A transport error is reported as 1, the same code as an unrecognised server errcode.
        callback.onFail(1);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ApiResponse apiResponse = null;
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            // A body that parseObject cannot read leaves apiResponse null, so control falls
            // through to the final onFail(1).
            apiResponse = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);

            if (apiResponse != null) {
                if (apiResponse.getErrcode() == 10000) {
                    callback.onFail(0);
                    return;
                } else {
                    // 17003 is the only server errcode the caller can tell apart here.
                    if (apiResponse.getErrcode() == 17003) {

                        callback.onFail(17003);

                    } else
                        callback.onFail(1);
                    // Both server-error branches return here so the onFail(1) below cannot fire a
                    // second time.
                    return;
                }
            }
        }
        callback.onFail(1);
    }

}
