/*
 * Fire-and-forget callback that reports neither outcome onward. A failure is logged with the hash
 * code of the client's httpClient, and a success is only logged, whatever its status or body.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.icontrol.log.Logger;

class NotifyRequestCallback extends RequestCallBack<String> {

    final GeneralClient client;

    NotifyRequestCallback(GeneralClient client) {
        this.client = client;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Logger.e("GeneralClient", "onFailure...!" + this.client.httpClient.hashCode());
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Logger.i("GeneralClient", "onSuccess...!");
    }
}
