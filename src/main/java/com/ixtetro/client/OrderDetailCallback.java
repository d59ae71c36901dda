/*
 * Turns an order-detail reply into one onOrderDetail call on a WrapperCallback. The guard clauses
 * run in order: transport failure, then a bad status or null body, then an envelope that does not
 * parse. Each one reports 1 and stops. An OrderDetail is read from the data only when a parsed
 * envelope carries errcode 10000.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.WrapperCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.mall.model.OrderDetail;

/**
 * Parses an OrderDetail reply. Unlike most siblings, every non-10000 server code is reported as 1,
 * so the caller never sees the server's own code.
 */
class OrderDetailCallback extends RequestCallBack<String> {

    final MallClient client;
    private final WrapperCallback callback;

    OrderDetailCallback(MallClient request, WrapperCallback callback) {
        this.client = request;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.callback.onOrderDetail(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // The return keeps the parse step from seeing a null body and stops a second callback.
        if (response.statusCode != 200 || response.result == null) {
            this.callback.onOrderDetail(1, null);
            return;
        }
        ApiResponse resp = JsonUtil.fromJson(response.result, ApiResponse.class);
        if (resp == null) {
            this.callback.onOrderDetail(1, null);
        } else if (resp.getErrcode() == 10000) {
            // getData reads the envelope's data as an OrderDetail, which is passed on without a
            // check.
            this.callback.onOrderDetail(0, resp.getData(OrderDetail.class));
        } else {
            // For example, errcode 20001 reaches the caller as onOrderDetail(1, null), the same as
            // a network error.
            this.callback.onOrderDetail(1, null);
        }
    }
}
