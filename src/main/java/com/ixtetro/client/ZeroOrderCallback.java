/*
 * Maps one MallClient reply onto a single onPromoItem call, with early exits for transport and
 * HTTP failures before the body is parsed.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.PromoItemCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.mall.model.PromoItem;

/**
 * Parses a PromoItem for PromoItemCallback. It gives 1 for transport, HTTP or parse failure and 0
 * for server 10000. Other server codes are passed on with null.
 */
class ZeroOrderCallback extends RequestCallBack<String> {

    final MallClient client;
    private final PromoItemCallback callback;

    ZeroOrderCallback(MallClient request, PromoItemCallback callback) {
        this.client = request;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.callback.onPromoItem(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // A non-200 status or a missing body is reported with 1, the same as a transport failure.
        if (response.statusCode != 200 || response.result == null) {
            this.callback.onPromoItem(1, null);
            return;
        }
        ApiResponse resp = JsonUtil.fromJson(response.result, ApiResponse.class);
        // A body that parses to nothing is also reported as 1.
        if (resp == null) {
            this.callback.onPromoItem(1, null);
        } else if (resp.getErrcode() == 10000) {
            // Success is reported as 0, not as the server's 10000.
            this.callback.onPromoItem(0, resp.getData(PromoItem.class));
        } else {
            // Other errcodes pass through as the result code, e.g. 10002 yields onPromoItem(10002,
            // null).
            this.callback.onPromoItem(resp.getErrcode(), null);
        }
    }
}
