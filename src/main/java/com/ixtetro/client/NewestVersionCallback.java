/*
 * Turns the reply to a version check into one onVersionInfo call. onFailure reports transport
 * errors at once. onSuccess parses the ApiResponse envelope with JsonUtil.fromJson and maps
 * errcode 10000 to 0, together with a VersionInfo read from the envelope's data. A path that never
 * reaches the errcode test falls through to the single failure call at the end.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.VersionInfoCallback;
import com.ixtetro.icontrol.entity.VersionInfo;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

/**
 * Delivers a VersionInfo to a VersionInfoCallback: 0 with the object, the server errcode with null,
 * or 1 with null.
 */
class NewestVersionCallback extends RequestCallBack<String> {

    final GeneralClient client;
    private final VersionInfoCallback listener;

    NewestVersionCallback(GeneralClient client, VersionInfoCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        this.listener.onVersionInfo(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Only a 200 response with a body that parses reaches the branch that reports the errcode.
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            ApiResponse jRet = JsonUtil.fromJson(responseInfo.result,ApiResponse.class);
            if (jRet != null) {
                if (jRet.getErrcode() == 10000) {
                    // getData converts the envelope's data into a VersionInfo. It is handed to the
                    // listener without any further check.
                    VersionInfo ver = jRet.getData(VersionInfo.class);
                    this.listener.onVersionInfo(0, ver);
                } else {
                    // A server errcode is passed on, so callers can tell it apart from the local
                    // failure code 1.
                    this.listener.onVersionInfo(jRet.getErrcode(), null);
                }
                // Return so the fallback does not call onVersionInfo a second time.
                return;
            }
        }
        // For example, a 500 status or a body that fromJson cannot parse ends here as
        // onVersionInfo(1, null).
        this.listener.onVersionInfo(1, null);
    }
}
