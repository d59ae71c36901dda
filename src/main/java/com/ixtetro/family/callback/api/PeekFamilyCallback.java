/*
 * Maps the reply to a peek request into a PeekCallback call. A transport failure gives -1. A
 * failed status check or an unparsable reply gives -2, and each of these is logged with its
 * context. Errcode 10000 yields a FamilyInfo bound from the reply data. Any other errcode is
 * logged and forwarded with a null FamilyInfo. In this class onFailure follows onSuccess, but that
 * order has no effect because the HTTP library chooses which one to call.
 */
package com.ixtetro.family.callback.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.family.callback.PeekCallback;
import com.ixtetro.family.http.ApiResponse;
import com.ixtetro.family.model.FamilyInfo;
import com.ixtetro.family.util.LogUtil;

class PeekFamilyCallback extends RequestCallBack<String> {
    PeekFamilyCallback(FamilyClient client, PeekCallback callback)
    {
        super();
        this.client = client;
        this.callback = callback;
    }

	@Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        // responseInfo is dereferenced by the status check before the null test, so the null test
        // cannot catch a null reply.
        if (responseInfo.statusCode == 200 && responseInfo != null)
        {
            ApiResponse apiresponse = FamilyClient.parseJson(responseInfo.result, ApiResponse.class);
            if (apiresponse == null)
            {
                // The raw body is written to the log so that the text that failed to parse can be
                // seen.
                LogUtil.e("FamilyClient", "peekFamily.....response null!result=" + responseInfo.result);
                callback.onPeek(-2, null);
            } else
            if (apiresponse.getErrcode() == 10000)
            {
                // The data is bound to FamilyInfo only on 10000; every other branch hands null to
                // the caller.
                FamilyInfo familyinfo = apiresponse.getData(FamilyInfo.class);
                callback.onPeek(10000, familyinfo);
            } else
            {
                // The errcode is logged before it is forwarded, so a rejected peek shows up in the
                // log with its code.
                LogUtil.e("FamilyClient", "peekFamily.....failed!errcode:" + apiresponse.getErrcode());
                callback.onPeek(apiresponse.getErrcode(), null);
            }
        } else
        {
            // The whole ResponseInfo is concatenated into the message, so its toString output is
            // what gets logged.
            LogUtil.e("FamilyClient", "peekFamily.....failed!arg0:" + responseInfo);
            callback.onPeek(-2, null);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg)
    {
        LogUtil.e("FamilyClient", "peekFamily.....onFailure,arg0=" + error);
        callback.onPeek(-1, null);
    }

    final FamilyClient client;
    private final PeekCallback callback;
}
