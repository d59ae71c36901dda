/*
 * Handles the reply to an order-creation request and reports it to an ItemResultCallback. On
 * errcode 10000 it passes code 0 with an OrderSummary from "genOrderInfo" and, when present, a
 * ChargeResult from "prePayParams". Other errcodes become the result code, with 10702 folded into
 * 10704. Transport failures, non-200 replies and unparsable bodies give code 1.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.ItemResultCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.mall.model.ChargeResult;
import com.ixtetro.mall.model.OrderSummary;

class OrderCreateCallback extends RequestCallBack<String> {
    final MallClient client;
    private final ItemResultCallback callback;

    OrderCreateCallback(MallClient client, ItemResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        callback.onItemResult(1, null, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ApiResponse apiResponse = null;
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            apiResponse = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);

            if (apiResponse != null) {
                if (apiResponse.getErrcode() == 10000) {
                    JSONObject data = (JSONObject) apiResponse.getData();

                    ChargeResult result = null;
                    // prePayParams may be absent, and the caller then gets a null ChargeResult
                    // alongside the summary.
                    if (data.get("prePayParams") != null) {
                        result = JSON.parseObject(data.get("prePayParams").toString(), ChargeResult.class);
                    }

                    // genOrderInfo is read without a null check, so the success path expects it in
                    // every 10000 reply.
                    OrderSummary orderSummary = JSON.parseObject(data.get("genOrderInfo").toString(), OrderSummary.class);

                    callback.onItemResult(0, orderSummary, result);
                    return;
                } else {
                    // Any errcode other than 10702 reaches the caller unchanged, e.g. 17001
                    // arrives as 17001, while 10702 arrives as 10704.
                    if (apiResponse.getErrcode() == 17000 || apiResponse.getErrcode() == 17001) {
                        callback.onItemResult(apiResponse.getErrcode(), null, null);
                    } else if (apiResponse.getErrcode() == 10702 || apiResponse.getErrcode() == 10704) {
                        // both codes are reported to the caller as 10704
                        callback.onItemResult(10704, null, null);
                    } else {
                        callback.onItemResult(apiResponse.getErrcode(), null, null);
                    }
                    return;
                }
            }
        }
        // Code 1 here covers a non-200 status, a null body, or a body that did not parse into an
        // ApiResponse.
        callback.onItemResult(1, null, null);
    }

}
