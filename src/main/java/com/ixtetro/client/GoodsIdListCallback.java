/*
 * Takes the raw string reply to a request and reports one result to an IdListCallback. Early
 * returns handle a bad status or a null body. JsonUtil.fromJson then parses the body, and the
 * errcode picks the branch. On 10000, the data is read through an IdListTypeReference built from
 * this callback.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.IdListCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

/**
 * Turns an xUtils string response into an IdListCallback result. Code 1 covers transport failure,
 * a non-200 status, an empty body or unparseable JSON. Server code 10000 is passed on as 0 with
 * the id list.
 */
class GoodsIdListCallback extends RequestCallBack<String> {

    final MallClient client;
    private final IdListCallback callback;

    GoodsIdListCallback(MallClient request, IdListCallback idListCallback) {
        this.client = request;
        this.callback = idListCallback;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Transport failures carry no server code, so the listener gets 1 with a null list.
        this.callback.onIds(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // The early return keeps a null body from reaching fromJson.
        if (response.statusCode != 200 || response.result == null) {
            this.callback.onIds(1, null);
            return;
        }
        ApiResponse resp = JsonUtil.fromJson(response.result, ApiResponse.class);
        if (resp == null) {
            this.callback.onIds(1, null);
        } else if (resp.getErrcode() == 10000) {
            // The anonymous type token keeps the generic list type so fastjson can build the list
            // elements.
            this.callback.onIds(0, resp.getData(new IdListTypeReference(this)));
        } else {
            // Any other server errcode is forwarded unchanged with null, so 17003 arrives as 17003
            // while a transport error arrives as 1.
            this.callback.onIds(resp.getErrcode(), null);
        }
    }
}
