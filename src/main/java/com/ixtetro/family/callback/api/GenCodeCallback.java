/*
 * Maps the HTTP reply to a single CodeCallback call. A transport failure gives -1, and a non-200
 * status, a null body or an unparsable reply gives -2. A parsed reply passes its errcode. Only
 * errcode 10000 also carries a string, which is read from the reply's data object, and every other
 * path passes null.
 */
package com.ixtetro.family.callback.api;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.family.callback.CodeCallback;
import com.ixtetro.family.http.ApiResponse;

class GenCodeCallback extends RequestCallBack<String> {
    GenCodeCallback(FamilyClient client, CodeCallback callback)
    {
        super();
        this.client = client;
        this.callback = callback;
    }

	@Override
    public void onFailure(HttpException error, String msg)
    {
        callback.onCode(-1, null);
    }

	@Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        // The status and body are checked before parsing, so parseJson never receives a null
        // string.
        if (responseInfo.statusCode == 200 && responseInfo.result != null)
        {
            ApiResponse apiresponse = FamilyClient.parseJson(responseInfo.result, ApiResponse.class);
            if (apiresponse == null)
                callback.onCode(-2, null);
            else
            if (apiresponse.getErrcode() == 10000)
            {
                // This reads the data as a fastjson JSONObject and takes its "code" entry with
                // getString, which gives null when the key is absent.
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
