/*
 * Handles the reply of a pre-payment request, which carries both a generated order and optional
 * payment parameters, and reports them through ItemDetailCallback.onItemDetail. Network errors,
 * non-200 status, a null body and unparsable JSON give (1, null, null). Server code 10000 gives 0
 * with the OrderSummary from "genOrderInfo" and the ChargeResult from "prePayParams". Any other
 * server code is forwarded with both objects null.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.ItemDetailCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.mall.model.ChargeResult;
import com.ixtetro.mall.model.OrderSummary;

class PrePayCallback extends RequestCallBack<String> {

    final MallClient client;
    private final ItemDetailCallback callback;

    PrePayCallback(MallClient request, ItemDetailCallback itemDetailCallback) {
        this.client = request;
        this.callback = itemDetailCallback;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.callback.onItemDetail(1, null, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        if (response.statusCode != 200 || response.result == null) {
            this.callback.onItemDetail(1, null, null);
            return;
        }
        // JsonUtil is referenced by its full name because this file does not import it.
        ApiResponse resp = com.ixtetro.icontrol.log.JsonUtil.fromJson(response.result, ApiResponse.class);
        if (resp == null) {
            this.callback.onItemDetail(1, null, null);
        } else if (resp.getErrcode() == 10000) {
            JSONObject json = (JSONObject) resp.getData();
            // prePayParams may be absent; then null is passed on
            ChargeResult chargeResult = json.get("prePayParams") != null ? JSON.parseObject(json.get("prePayParams").toString(), ChargeResult.class) : null;
            // Both nested objects are re-serialized with toString and parsed again, so that
            // fastjson builds the typed models.
            this.callback.onItemDetail(0, JSON.parseObject(json.get("genOrderInfo").toString(), OrderSummary.class), chargeResult);
        } else {
            this.callback.onItemDetail(resp.getErrcode(), null, null);
        }
    }
}
