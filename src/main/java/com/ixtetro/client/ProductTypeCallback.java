/*
 * Every outcome of the request, whether from onFailure or from any branch of onSuccess, produces
 * exactly one onZeroProductType call, so the caller always receives an answer.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.ZeroProductTypeCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

/**
 * Reads "product_type" from the data and delivers it through ZeroProductTypeCallback.
 * Failures give (1, 0) or (server code, 0).
 */
class ProductTypeCallback extends RequestCallBack<String> {

    final MallClient client;
    private final ZeroProductTypeCallback callback;

    ProductTypeCallback(MallClient request, ZeroProductTypeCallback callback) {
        this.client = request;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.callback.onZeroProductType(1, 0);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // A non-200 status or a null body gives the same status 1 as a network failure.
        if (response.statusCode != 200 || response.result == null) {
            this.callback.onZeroProductType(1, 0);
            return;
        }
        ApiResponse resp = JsonUtil.fromJson(response.result, ApiResponse.class);
        if (resp == null) {
            this.callback.onZeroProductType(1, 0);
        } else if (resp.getErrcode() == 10000) {
            // getLongValue yields 0 when product_type is absent, so a success with type 0 may mean
            // the key was missing.
            long productType = resp.getData(JSONObject.class).getLongValue("product_type");
            this.callback.onZeroProductType(0, productType);
        } else {
            // Server codes other than 10000 are forwarded unchanged, with type 0.
            this.callback.onZeroProductType(resp.getErrcode(), 0);
        }
    }
}
