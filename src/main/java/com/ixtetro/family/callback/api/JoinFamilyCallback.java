/*
 * Reports the outcome of a join request to a JoinCallback as one int. A transport failure gives
 * -1, and a non-200 status, a null body or an unparsable reply gives -2. Any parsed reply passes
 * its server errcode whatever its value, and no data is read from it.
 */
package com.ixtetro.family.callback.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.family.callback.JoinCallback;
import com.ixtetro.family.http.ApiResponse;
import com.ixtetro.family.util.LogUtil;

class JoinFamilyCallback extends RequestCallBack<String> {
    JoinFamilyCallback(FamilyClient client, JoinCallback callback)
    {
        super();
        this.client = client;
        this.callback = callback;
    }

	@Override
    public void onFailure(HttpException error, String msg)
    {
        // The HttpException is concatenated into the log line, so its toString text is what gets
        // recorded.
        LogUtil.e("FamilyClient", "joinFamily.....onFailure!arg0=" + error);
        callback.onJoined(-1);
    }

	@Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        if (responseInfo.statusCode == 200 && responseInfo.result != null)
        {
            ApiResponse apiresponse = FamilyClient.parseJson(responseInfo.result, ApiResponse.class);
            // A parse failure is reported as -2 without logging, unlike the bad-status path below.
            if (apiresponse == null)
                callback.onJoined(-2);
            else
                callback.onJoined(apiresponse.getErrcode());
        } else
        {
            // The whole ResponseInfo is concatenated into the message, so its toString output
            // appears in the log.
            LogUtil.e("FamilyClient", "joinFamily.....failed!arg0=" + responseInfo);
            callback.onJoined(-2);
        }
    }

    final FamilyClient client;
    private final JoinCallback callback;
}
