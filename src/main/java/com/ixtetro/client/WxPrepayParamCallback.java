/*
 * Turns one MallClient prepay reply into exactly one onChargeResult call, checking transport,
 * status, parse and errcode in that order.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.ChargeResultCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.mall.model.ChargeResult;

/**
 * Delivers a ChargeResult parsed from the data field on errcode 10000, and passes other errcodes
 * through with null. 1 marks a failed request, a non-200 status, a null body or an unparseable
 * reply.
 */
class WxPrepayParamCallback extends RequestCallBack<String> {
    final MallClient client;
    private final ChargeResultCallback callback;


    WxPrepayParamCallback(MallClient client, ChargeResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException httpException, String msg) {
        callback.onChargeResult(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ApiResponse apiResponse = null;
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            // A parse that yields null falls out of both branches and reaches the final failure
            // call below.
            apiResponse = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);

            if (apiResponse != null) {
                // 10000 is translated to 0 rather than passed on, so callers see success as 0.
                if (apiResponse.getErrcode() == 10000) {
                    ChargeResult result = apiResponse.getData(ChargeResult.class);
                    callback.onChargeResult(0, result);
                    return;
                } else {

                    // The server's errcode goes out unchanged, e.g. a reply with errcode 10001
                    // gives onChargeResult(10001, null); a server errcode of 1 looks the same as a
                    // local failure.
                    callback.onChargeResult(apiResponse.getErrcode(), null);
                    return;
                }
            }
        }
        // Reached only when the body was missing, non-200 or not parseable.
        callback.onChargeResult(1, null);
    }
}
