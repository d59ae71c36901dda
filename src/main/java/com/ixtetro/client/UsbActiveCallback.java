/*
 * Handles the reply to a bind request. It tells an ExpiredCallback the outcome and, only on
 * errcode 10000, calls the owning GeneralClient to mark the stored key as active. onFailure and
 * every rejected reply report 1 and leave the key unmarked.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.ExpiredCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

/**
 * Reports a bind request to an ExpiredCallback, and on success marks the given key as active.
 */
class UsbActiveCallback extends RequestCallBack<String> {

    final GeneralClient client;
    private final ExpiredCallback listener;
    /**
     * The key to mark once the server accepts the request. It is fixed at construction.
     */
    private final String key;

    UsbActiveCallback(GeneralClient client, ExpiredCallback listener, String key) {
        this.client = client;
        this.listener = listener;
        this.key = key;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.listener.onExpired(1);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // A non-200 status or a null body skips parsing and reaches the failure call at the end.
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            ApiResponse jRet = JsonUtil.fromJson(responseInfo.result,ApiResponse.class);
            // Only errcode 10000 counts as success. Other codes and parse failures are reported as
            // 1.
            if (jRet != null && jRet.getErrcode() == 10000) {
                // The listener is notified before markUsbActive runs, so it may act before the key
                // is marked.
                this.listener.onExpired(0);
                this.client.markUsbActive(this.key);
                // The return keeps the fallback from sending a second onExpired(1) after a
                // success.
                return;
            }
        }
        // For example, errcode 20001 or an unparsable body reports 1, and markUsbActive is not
        // called.
        this.listener.onExpired(1);
    }
}
