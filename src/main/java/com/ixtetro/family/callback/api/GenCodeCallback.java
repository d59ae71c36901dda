package com.ixtetro.family.callback.api;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.family.callback.CodeCallback;
import com.ixtetro.family.http.ApiResponse;

/**
 * Extracts the "code" string from a successful reply: -1 transport failure, -2 unusable reply,
 * else errcode.
 */
class GenCodeCallback extends RequestCallBack<String> {
    GenCodeCallback(FamilyClient familyserver, CodeCallback codecallback)
    {
        super();
        client = familyserver;
        callback = codecallback;
    }

	@Override
    public void onFailure(HttpException httpexception, String s)
    {
        callback.onCode(-1, null);
    }

	@Override
    public void onSuccess(ResponseInfo<String> responseinfo)
    {
        if (responseinfo.statusCode == 200 && responseinfo.result != null)
        {
            ApiResponse apiresponse = FamilyClient.parseJson(responseinfo.result, ApiResponse.class);
            if (apiresponse == null)
                callback.onCode(-2, null);
            else
            if (apiresponse.getErrcode() == 10000)
            {
                // On success the data must be a JSON object holding a "code" field; a missing
                // field yields null.
                String s = ((JSONObject)apiresponse.getData()).getString("code");
                callback.onCode(10000, s);
            } else
            {
                callback.onCode(apiresponse.getErrcode(), null);
            }
        } else
        {
            callback.onCode(-2, null);
        }
    }

    final FamilyClient client;
    private final CodeCallback callback;
}
