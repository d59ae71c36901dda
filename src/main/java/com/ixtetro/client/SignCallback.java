/*
 * Extracts a signature string from a server reply for a StringResultCallback. Errcode 10000 yields
 * code 0 with the data object's "sign" value. Every other outcome yields code 1 and null: any
 * other errcode, a non-200 status or an unparsable body. The server's own errcode is therefore
 * never passed on.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.StringResultCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

class SignCallback extends RequestCallBack<String> {
    private final StringResultCallback callback;
    final MallClient client;

    SignCallback(MallClient client, StringResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        callback.onStringResult(1, null);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ApiResponse apiResponse = null;
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            apiResponse = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);

            if (apiResponse != null) {
                if (apiResponse.getErrcode() == 10000) {
                    JSONObject data = apiResponse.getData(JSONObject.class);
                    // A missing "sign" key makes fastjson's getString return null, so code 0 can
                    // arrive with a null string.
                    callback.onStringResult(0, data.getString("sign"));
                    return;
                } else {

                    callback.onStringResult(1, null);
                    return;
                }
            }
        }
        callback.onStringResult(1, null);
    }

}
