/*
 * Takes the raw string reply to a request and reports a single UserToken result to a
 * UserTokenCallback. onFailure covers transport errors. onSuccess requires a 200 status, a
 * non-null body, a successful JsonUtil.fromJson parse and errcode 10000 together before it reads
 * the data as one UserToken object by class.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.UserTokenCallback;
import com.ixtetro.model.UserToken;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

/**
 * Fetches a UserToken and hands it to a UserTokenCallback: 0 with the item, or 1 with null.
 */
class ConfigByCodeCallback extends RequestCallBack<String> {

    final GeneralClient client;
    private final UserTokenCallback listener;

    ConfigByCodeCallback(GeneralClient client, UserTokenCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A transport error is reported as 1 with null, the same as every server-side failure.
        this.listener.onUserToken(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Any response other than a parsed 200 with errcode 10000 is reported as 1, so server
        // error codes are not kept.
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            ApiResponse jRet = JsonUtil.fromJson(responseInfo.result,ApiResponse.class);
            if (jRet != null && jRet.getErrcode() == 10000) {
                // The data is read by class, so a single JSON object is expected here rather than
                // a list.
                UserToken sn = jRet.getData(UserToken.class);
                this.listener.onUserToken(0, sn);
                // Return so onUserToken is not called twice.
                return;
            }
        }
        this.listener.onUserToken(1, null);
    }
}
