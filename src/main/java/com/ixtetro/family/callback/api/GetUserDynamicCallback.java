package com.ixtetro.family.callback.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.family.callback.ItemsCallback;
import com.ixtetro.family.http.ApiResponse;

import java.util.List;

/**
 * Maps the activity list reply to onItems: -1 transport failure, -2 unusable reply, else errcode.
 */
class GetUserDynamicCallback extends RequestCallBack<String> {
    GetUserDynamicCallback(FamilyClient familyserver, ItemsCallback itemscallback)
    {
        super();
        client = familyserver;
        callback = itemscallback;
    }

	@Override
    public void onFailure(HttpException httpexception, String s)
    {
        callback.onItems(-1, null);
    }

	@Override
    public void onSuccess(ResponseInfo<String> responseinfo)
    {
        // A non-200 status or null body is reported as -2 without parsing.
        if (responseinfo.statusCode == 200 && responseinfo.result != null)
        {
            ApiResponse apiresponse = FamilyClient.parseJson(responseinfo.result, ApiResponse.class);
            if (apiresponse == null)
                callback.onItems(-2, null);
            else
            if (apiresponse.getErrcode() == 10000)
            {
                List list = apiresponse.getData(new GetUserDynamicTypeReference(this));
                // The errcode passed here is always 10000, inside this branch.
                callback.onItems(apiresponse.getErrcode(), list);
            } else
            {
                callback.onItems(apiresponse.getErrcode(), null);
            }
        } else
        {
            callback.onItems(-2, null);
        }
    }

    final FamilyClient client;
    private final ItemsCallback callback;
}
