/*
 * Turns an order-snapshot reply into exactly one onEntry call on an EntryCallback. onFailure
 * handles transport errors. onSuccess parses the ApiResponse envelope with JsonUtil.parseObject
 * only for a 200 reply that has a body. Both errcode branches return, so the shared fallback at
 * the end runs only when parsing was skipped or produced null.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.EntryCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.mall.model.OrderSnapshot;

/**
 * Turns the HTTP reply into one onEntry call: 0 with the parsed OrderSnapshot when errcode is
 * 10000, and the server errcode with null for any other errcode.
 */
class OrderSnapshotCallback extends RequestCallBack<String> {
    private final EntryCallback callback;
    final MallClient client;

    OrderSnapshotCallback(MallClient client, EntryCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        callback.onEntry(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Declared before the status check. It stays null when that check fails, and the code then
        // goes straight to the fallback.
        ApiResponse apiResponse = null;
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            apiResponse = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);

            if (apiResponse != null) {
                if (apiResponse.getErrcode() == 10000) {
                    // getData reads the envelope's data field as an OrderSnapshot and passes it on
                    // unchecked.
                    callback.onEntry(0, apiResponse.getData(OrderSnapshot.class));
                    return;
                } else {
                    // For example, errcode 20001 gives onEntry(20001, null). The return stops the
                    // fallback from adding onEntry(1, null).
                    callback.onEntry(apiResponse.getErrcode(), null);
                    return;
                }
            }
        }
        // Reached on a non-200 status, a null body or an unparseable body, all reported as 1.
        callback.onEntry(1, null);
    }

}
