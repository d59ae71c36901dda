/*
 * Parses the reply of a gold-balance request and reports it through CommentedCallback.onCommented,
 * whose second argument carries the gold amount. Each path, from onFailure to every branch of
 * onSuccess, ends in exactly one callback invocation.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.CommentedCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

/**
 * Reports the gold balance through CommentedCallback. Every failure, including any non-10000 server
 * code, gives (1, 0). Success gives (0, gold).
 */
class GoldBalanceCallback extends RequestCallBack<String> {

    final MallClient client;
    private final CommentedCallback callback;

    GoldBalanceCallback(MallClient request, CommentedCallback callback) {
        this.client = request;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.callback.onCommented(1, 0);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // A non-200 status or a null body is treated the same as a network failure.
        if (response.statusCode != 200 || response.result == null) {
            this.callback.onCommented(1, 0);
            return;
        }
        ApiResponse resp = JsonUtil.fromJson(response.result, ApiResponse.class);
        if (resp == null) {
            this.callback.onCommented(1, 0);
        } else if (resp.getErrcode() == 10000) {
            int gold;
            JSONObject json = resp.getData(JSONObject.class);
            // If the data is absent or gold cannot be converted to an int, the exception is
            // swallowed and success is still reported with 0 gold.
            try {
                gold = json.getIntValue("gold");
            } catch (Exception e) {
                gold = 0;
            }
            this.callback.onCommented(0, gold);
        } else {
            // The server code is dropped here, so the caller cannot tell a server rejection from a
            // network error.
            this.callback.onCommented(1, 0);
        }
    }
}
