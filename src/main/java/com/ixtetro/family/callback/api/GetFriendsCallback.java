/*
 * Maps the reply to a friends-list request into a MembersCallback call. It uses -1 for a transport
 * failure and -2 for a non-200 status, a null body or a failed parse. Any other parsed reply
 * passes its errcode. On errcode 10000 the data is decoded as List<AccountInfo> through
 * GetFriendsTypeReference, because a plain Class argument cannot name the element type.
 */
package com.ixtetro.family.callback.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.family.callback.MembersCallback;
import com.ixtetro.family.http.ApiResponse;

import java.util.List;

class GetFriendsCallback extends RequestCallBack<String> {
    GetFriendsCallback(FamilyClient client, MembersCallback callback)
    {
        super();
        this.client = client;
        this.callback = callback;
    }

	@Override
    public void onFailure(HttpException error, String msg)
    {
        callback.onMembers(-1, null);
    }

	@Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        if (responseInfo.statusCode == 200 && responseInfo.result != null)
        {
            ApiResponse apiresponse = FamilyClient.parseJson(responseInfo.result, ApiResponse.class);
            if (apiresponse == null)
                callback.onMembers(-2, null);
            else
            if (apiresponse.getErrcode() == 10000)
            {
                // A fresh type reference is built for each reply; passing this only stores the
                // callback inside it.
                List list = apiresponse.getData(new GetFriendsTypeReference(this));
                callback.onMembers(10000, list);
            } else
            {
                callback.onMembers(apiresponse.getErrcode(), null);
            }
        } else
        {
            callback.onMembers(-2, null);
        }
    }

    final FamilyClient client;
    private final MembersCallback callback;
}
