/*
 * Handles a request that reports to no caller: it only writes the outcome to the log under the
 * GeneralClient tag. As a result, a failed request shows up only in the log.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.icontrol.log.Logger;

/**
 * Fire-and-forget callback. It only logs the outcome and notifies no one.
 */
class MissingModelCallback extends RequestCallBack<String> {

    /**
     * Kept so that onFailure can reach the owning client's httpClient for its log line.
     */
    final GeneralClient client;

    MissingModelCallback(GeneralClient client) {
        this.client = client;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Logging the http client's hash code shows which client instance failed.
        Logger.e("GeneralClient", "onFailure...!" + this.client.httpClient.hashCode());
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.i("GeneralClient", "onSuccess...!");
    }
}
