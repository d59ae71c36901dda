/*
 * Maps the reply to a families-by-user request into a FamiliesCallback call. A transport failure
 * logs the error and gives -1. A non-200 status, a null body or a failed parse gives -2. On
 * errcode 10000 the data is decoded as List<Family> through LoadFamiliesByUserIdTypeReference, and
 * any other errcode passes a null list.
 */
package com.ixtetro.family.callback.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.family.callback.FamiliesCallback;
import com.ixtetro.family.http.ApiResponse;
import com.ixtetro.family.util.LogUtil;

import java.util.List;

class LoadFamiliesByUserIdCallback extends RequestCallBack<String> {
    LoadFamiliesByUserIdCallback(FamilyClient client, FamiliesCallback callback)
    {
        super();
        this.client = client;
        this.callback = callback;
    }

	@Override
    public void onFailure(HttpException error, String msg)
    {
        // Only this transport-failure path logs; the -2 paths and the non-10000 path report
        // without logging.
        LogUtil.e("FamilyClient", "loadFamiliesByUserId.....onFailure!arg0=" + error);
        callback.onFamilies(-1, null);
    }

	@Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        if (responseInfo.statusCode == 200 && responseInfo.result != null)
        {
            ApiResponse apiresponse = FamilyClient.parseJson(responseInfo.result, ApiResponse.class);
            if (apiresponse == null)
                callback.onFamilies(-2, null);
            else
            if (apiresponse.getErrcode() == 10000)
            {
                // A new type reference is built for each reply; passing this only records the
                // callback within it.
                List list = apiresponse.getData(new LoadFamiliesByUserIdTypeReference(this));
                callback.onFamilies(10000, list);
            } else
            {
                // The server errcode is forwarded unchanged so that callers can react to specific
                // codes.
                callback.onFamilies(apiresponse.getErrcode(), null);
            }
        } else
        {
            callback.onFamilies(-2, null);
        }
    }

    final FamilyClient client;
    private final FamiliesCallback callback;
}
