/*
 * Forwards the outcome of a quit request to a JoinCallback. A transport failure is reported here
 * as -1, while every successful HTTP reply is handed to FamilyClient.handleJoinResponse together
 * with the same callback.
 */
package com.ixtetro.family.callback.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.family.callback.JoinCallback;

class QuitFamilyCallback extends RequestCallBack<String> {
    QuitFamilyCallback(FamilyClient client, JoinCallback callback)
    {
        super();
        this.client = client;
        this.callback = callback;
    }

	@Override
    public void onFailure(HttpException error, String msg)
    {
        callback.onJoined(-1);
    }

	@Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        // the client parses the response and reports the result code
        client.handleJoinResponse(responseInfo, callback);
    }

    /**
     * onSuccess calls handleJoinResponse on this client, so the client passed to the constructor
     * must not be null.
     */
    final FamilyClient client;
    private final JoinCallback callback;
}
