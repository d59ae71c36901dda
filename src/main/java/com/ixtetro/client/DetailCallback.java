/*
 * Turns the HTTP reply of a detail request into an OrderSummary delivered through
 * ItemCallback.onItem. Network errors, non-200 status, a null body and unparsable JSON report (1,
 * null). Server code 10000 reports 0 with the data converted to OrderSummary, and other server
 * codes are forwarded with a null item.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.ItemCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.mall.model.OrderSummary;

class DetailCallback extends RequestCallBack<String> {

    final MallClient client;
    private final ItemCallback callback;

    DetailCallback(MallClient request, ItemCallback itemCallback) {
        this.client = request;
        this.callback = itemCallback;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.callback.onItem(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        if (response.statusCode != 200 || response.result == null) {
            this.callback.onItem(1, null);
            return;
        }
        ApiResponse resp = JsonUtil.fromJson(response.result, ApiResponse.class);
        if (resp == null) {
            this.callback.onItem(1, null);
        } else if (resp.getErrcode() == 10000) {
            // The server's success code 10000 is mapped to 0 for the caller.
            this.callback.onItem(0, resp.getData(OrderSummary.class));
        } else {
            // Any other server code reaches the caller unchanged, always paired with a null item.
            this.callback.onItem(resp.getErrcode(), null);
        }
    }
}
