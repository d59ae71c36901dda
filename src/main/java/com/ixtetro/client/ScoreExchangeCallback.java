/*
 * Turns the reply to a delete into one status-only call on a FailureCallback. Despite its name,
 * onFailure also receives 0 on success. onSuccess uses guard clauses: status and body, then the
 * JsonUtil.fromJson parse, then the errcode. Each path notifies once.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.FailureCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

/**
 * Status-only result for a delete. It gives 0 for server 10000, 1 for transport, HTTP or parse
 * failure, and passes any other server code unchanged.
 */
class ScoreExchangeCallback extends RequestCallBack<String> {

    final MallClient client;
    private final FailureCallback callback;

    ScoreExchangeCallback(MallClient request, FailureCallback failureCallback) {
        this.client = request;
        this.callback = failureCallback;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.callback.onFailure(1);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // The early return keeps a null body away from fromJson and stops a second notification.
        if (response.statusCode != 200 || response.result == null) {
            this.callback.onFailure(1);
            return;
        }
        ApiResponse resp = JsonUtil.fromJson(response.result, ApiResponse.class);
        if (resp == null) {
            this.callback.onFailure(1);
        } else if (resp.getErrcode() == 10000) {
            this.callback.onFailure(0);
        } else {
            // For example, errcode 20001 is reported as onFailure(20001), while a transport error
            // is reported as onFailure(1).
            this.callback.onFailure(resp.getErrcode());
        }
    }
}
