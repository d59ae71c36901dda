/*
 * Turns an HTTP reply into a yes/no answer for a ToggleCallback. The reply is a JSON envelope
 * where errcode 10000 marks success and the data object carries a boolean "result". On success
 * onToggle gets code 0 and the parsed flag. A transport failure, a non-200 status, an unparsable
 * body or any other errcode gives code 1 and false.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.ToggleCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

class BooleanResultCallback extends RequestCallBack<String> {
    private final ToggleCallback callback;
    final MallClient client;

    BooleanResultCallback(MallClient client, ToggleCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        callback.onToggle(1,false);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ApiResponse apiResponse = null;
        if (responseInfo.statusCode == 200 && responseInfo.result != null) {
            apiResponse = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);

            if (apiResponse != null) {
                if (apiResponse.getErrcode() == 10000) {

                    // Data is cast straight to a JSONObject; fastjson's getBooleanValue yields
                    // false when the "result" key is absent, so success can still report false.
                    JSONObject result = (JSONObject) apiResponse.getData();

                    boolean isOk = result.getBooleanValue("result");

                    callback.onToggle(0,isOk);

                } else {
                    callback.onToggle(1,false);
                }
                return;
            }
        }
        callback.onToggle(1,false);
    }
}
