/*
 * Maps the reply to a user-activity request into an ItemsCallback call. A transport failure gives
 * -1, and a non-200 status, a null body or a failed parse gives -2. On errcode 10000 the data is
 * decoded as List<FamilyActivity> through GetUserDynamicTypeReference. Any other errcode is passed
 * with a null list.
 */
package com.ixtetro.family.callback.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.family.callback.ItemsCallback;
import com.ixtetro.family.http.ApiResponse;

import java.util.List;

class GetUserDynamicCallback extends RequestCallBack<String> {
    GetUserDynamicCallback(FamilyClient client, ItemsCallback callback)
    {
        super();
        this.client = client;
        this.callback = callback;
    }

	@Override
    public void onFailure(HttpException error, String msg)
    {
        callback.onItems(-1, null);
    }

	@Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        if (responseInfo.statusCode == 200 && responseInfo.result != null)
        {
            ApiResponse apiresponse = FamilyClient.parseJson(responseInfo.result, ApiResponse.class);
            if (apiresponse == null)
                callback.onItems(-2, null);
            else
            if (apiresponse.getErrcode() == 10000)
            {
                List list = apiresponse.getData(new GetUserDynamicTypeReference(this));
                // Inside this branch getErrcode() is always 10000, so the callback receives the
                // same value the sibling callbacks pass as a literal.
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
