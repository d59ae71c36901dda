/*
 * Maps the reply of a request that returns no payload to one status code delivered through
 * FailureCallback.onFailure. A network error, non-200 status, null body or JSON that fails to
 * parse gives 1. Server code 10000 gives 0, and any other server code is forwarded unchanged.
 * ActionResultCallback and UpdateResultCallback use the same mapping.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.FailureCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

class SimpleResultCallback extends RequestCallBack<String> {

    final MallClient client;
    private final FailureCallback callback;

    SimpleResultCallback(MallClient request, FailureCallback callback) {
        this.client = request;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.callback.onFailure(1);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        if (response.statusCode != 200 || response.result == null) {
            this.callback.onFailure(1);
            return;
        }
        ApiResponse resp = JsonUtil.fromJson(response.result, ApiResponse.class);
        if (resp == null) {
            this.callback.onFailure(1);
        } else if (resp.getErrcode() == 10000) {
            // onFailure is also the success path, with 0 as its success value.
            this.callback.onFailure(0);
        } else {
            this.callback.onFailure(resp.getErrcode());
        }
    }
}
