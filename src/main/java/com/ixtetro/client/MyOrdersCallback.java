/*
 * Turns the asynchronous HTTP reply for the user's orders into exactly one onRecords call on the
 * wrapped RecordListCallback. Transport errors arrive through onFailure. onSuccess checks the
 * status and body first, then parses the ApiResponse envelope with JsonUtil.fromJson. On errcode
 * 10000 it reads the data as a typed list through OrderSnapshotListType.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.RecordListCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

/**
 * Parses an OrderSnapshot list for RecordListCallback. It gives 1 for transport, HTTP or parse
 * failure and 0 for server 10000. Other server codes are passed on with null.
 */
class MyOrdersCallback extends RequestCallBack<String> {

    final MallClient client;
    private final RecordListCallback callback;

    MyOrdersCallback(MallClient request, RecordListCallback recordListCallback) {
        this.client = request;
        this.callback = recordListCallback;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.callback.onRecords(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // Both checks run before parsing, so fromJson never gets a null body. The return keeps
        // onRecords to a single call.
        if (response.statusCode != 200 || response.result == null) {
            this.callback.onRecords(1, null);
            return;
        }
        ApiResponse resp = JsonUtil.fromJson(response.result, ApiResponse.class);
        if (resp == null) {
            this.callback.onRecords(1, null);
        } else if (resp.getErrcode() == 10000) {
            // A fresh OrderSnapshotListType is built for each reply, so getData keeps the
            // List<OrderSnapshot> element type that erasure would lose.
            this.callback.onRecords(0, resp.getData(new OrderSnapshotListType(this)));
        } else {
            // For example, errcode 20001 reaches the caller as onRecords(20001, null), while a
            // dropped connection gives 1.
            this.callback.onRecords(resp.getErrcode(), null);
        }
    }
}
