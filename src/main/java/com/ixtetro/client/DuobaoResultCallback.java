/*
 * Takes the raw string reply to a request and reports one result to a DuobaoResultsCallback. Early
 * returns handle a bad status or a null body. JsonUtil.fromJson then parses the body, and the
 * errcode picks the branch. On 10000, the data is read through a DuobaoResultListType built from
 * this callback.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.DuobaoResultsCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

/**
 * Parses a DuobaoResult list for DuobaoResultsCallback. It gives 1 for transport, HTTP or parse
 * failure and 0 for server 10000. Other server codes are passed on with null.
 */
class DuobaoResultCallback extends RequestCallBack<String> {

    final MallClient client;
    private final DuobaoResultsCallback callback;

    DuobaoResultCallback(MallClient request, DuobaoResultsCallback callback) {
        this.client = request;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A transport error is reported as 1 with null data.
        this.callback.onDuobaoResults(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // The early return keeps a null body from reaching fromJson.
        if (response.statusCode != 200 || response.result == null) {
            this.callback.onDuobaoResults(1, null);
            return;
        }
        ApiResponse resp = JsonUtil.fromJson(response.result, ApiResponse.class);
        if (resp == null) {
            this.callback.onDuobaoResults(1, null);
        } else if (resp.getErrcode() == 10000) {
            this.callback.onDuobaoResults(0, resp.getData(new DuobaoResultListType(this)));
        } else {
            // Any other server errcode is forwarded unchanged, so 17003 arrives as 17003 while a
            // transport error arrives as 1.
            this.callback.onDuobaoResults(resp.getErrcode(), null);
        }
    }
}
