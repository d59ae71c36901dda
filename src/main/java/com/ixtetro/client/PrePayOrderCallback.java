/*
 * Parses the reply to a pre-pay order request for an ItemDetailCallback. On errcode 10000 it
 * reports code 0 with an OrderSummary from "genOrderInfo" and an optional ChargeResult from
 * "prePayParams". Any other errcode is passed through as the code with null payloads, and no
 * errcode is remapped. Transport failures, non-200 replies and unparsable bodies give code 1.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.ItemDetailCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.mall.model.ChargeResult;
import com.ixtetro.mall.model.OrderSummary;

class PrePayOrderCallback extends RequestCallBack<String> {
    private final ItemDetailCallback callback;
    final MallClient client;


    PrePayOrderCallback(MallClient client, ItemDetailCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        // A network or HTTP-level failure maps to the generic code 1.
        callback.onItemDetail(1, null, null);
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
                    // A missing prePayParams leaves the ChargeResult null; genOrderInfo below has
                    // no such check and must be present.
                    if (data.get("prePayParams") != null) {
                        result = JSON.parseObject(data.get("prePayParams").toString(), ChargeResult.class);
                    }

                    OrderSummary orderSummary = JSON.parseObject(data.get("genOrderInfo").toString(), OrderSummary.class);

                    callback.onItemDetail(0, orderSummary, result);
                    return;
                } else {

                    callback.onItemDetail(apiResponse.getErrcode(), null, null);
                    return;
                }
            }
        }
        callback.onItemDetail(1, null, null);
    }

}
