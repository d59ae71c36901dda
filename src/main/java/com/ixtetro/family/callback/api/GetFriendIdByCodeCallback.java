/*
 * Maps the reply to a lookup-by-code request into a MemberCallback call. A transport failure gives
 * -1, and a non-200 status, a null body or a null parse result gives -2. Any other parsed reply
 * passes its server errcode. Only errcode 10000 supplies an AccountInfo, which getData binds from
 * the reply's data, and every other path passes null.
 */
package com.ixtetro.family.callback.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.family.callback.MemberCallback;
import com.ixtetro.family.http.ApiResponse;
import com.ixtetro.family.model.AccountInfo;

class GetFriendIdByCodeCallback extends RequestCallBack<String> {
    GetFriendIdByCodeCallback(FamilyClient client, MemberCallback callback)
    {
        super();
        this.client = client;
        this.callback = callback;
    }

	@Override
    public void onFailure(HttpException error, String msg)
    {
        callback.onMember(-1, null);
    }

	@Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        // Both conditions must hold before parsing, so a 200 reply with an empty result still ends
        // in -2, not in a parse attempt.
        if (responseInfo.statusCode == 200 && responseInfo.result != null)
        {
            ApiResponse apiresponse = FamilyClient.parseJson(responseInfo.result, ApiResponse.class);
            if (apiresponse == null)
                callback.onMember(-2, null);
            else
            if (apiresponse.getErrcode() == 10000)
            {
                AccountInfo accountinfo = apiresponse.getData(AccountInfo.class);
                callback.onMember(10000, accountinfo);
            } else
            {
                callback.onMember(apiresponse.getErrcode(), null);
            }
        } else
        {
            callback.onMember(-2, null);
        }
    }

    final FamilyClient client;
    private final MemberCallback callback;
}
