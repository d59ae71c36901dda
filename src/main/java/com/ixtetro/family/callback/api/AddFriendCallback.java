/*
 * Turns an HTTP reply into a single int for a ResultCallback. A transport failure in onFailure
 * gives -1. A non-200 status, a null body or a reply that parseJson cannot turn into an
 * ApiResponse gives -2. Any parsed reply passes its server errcode unchanged.
 */
package com.ixtetro.family.callback.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.family.callback.ResultCallback;
import com.ixtetro.family.http.ApiResponse;

class AddFriendCallback extends RequestCallBack<String> {
    AddFriendCallback(FamilyClient client, ResultCallback callback)
    {
        super();
        this.client = client;
        this.callback = callback;
    }

@Override
    public void onFailure(HttpException error, String msg)
    {
        callback.onResult(-1);
    }

@Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        // A bad status and a missing body both give -2, the same code as a parse failure, so the
        // caller cannot tell these cases apart.
        if (responseInfo.statusCode != 200 || responseInfo.result == null) {
        	callback.onResult(-2);
        	return;
        }
            
        ApiResponse apiresponse = FamilyClient.parseJson(responseInfo.result, ApiResponse.class);
        if (apiresponse == null)
        {
            callback.onResult(-2);
            return;
        } 
        
        // Both branches pass the same errcode, so 10000 and every other value reach the caller as
        // sent.
        if (apiresponse.getErrcode() == 10000)
        {
            callback.onResult(apiresponse.getErrcode());
            return;
        }
        
        callback.onResult(apiresponse.getErrcode());
    }

    final FamilyClient client;
    private final ResultCallback callback;
}
