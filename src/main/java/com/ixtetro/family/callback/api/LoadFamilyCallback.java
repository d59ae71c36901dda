/*
 * Maps the reply to a single-family request into a FamilyCallback call. A transport failure is
 * logged and gives -1. A non-200 status, a null body or a failed parse gives -2. Errcode 10000
 * yields a Family bound from the reply data by getData(Family.class), and any other errcode is
 * passed with a null family.
 */
package com.ixtetro.family.callback.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.family.callback.FamilyCallback;
import com.ixtetro.family.http.ApiResponse;
import com.ixtetro.family.model.Family;
import com.ixtetro.family.util.LogUtil;

class LoadFamilyCallback extends RequestCallBack<String> {
    LoadFamilyCallback(FamilyClient client, FamilyCallback callback)
    {
        super();
        this.client = client;
        this.callback = callback;
    }

	@Override
    public void onFailure(HttpException error, String msg)
    {
        // Only the transport failure is logged; the other failure paths report without logging.
        LogUtil.e("FamilyClient", "loadFamily.....onFailed!arg0=" + error);
        callback.onFamily(-1, null);
    }

	@Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        // Both checks must pass before parsing, so a missing body never reaches parseJson.
        if (responseInfo.statusCode == 200 && responseInfo.result != null)
        {
            ApiResponse apiresponse = FamilyClient.parseJson(responseInfo.result, ApiResponse.class);
            if (apiresponse == null)
                callback.onFamily(-2, null);
            else
            if (apiresponse.getErrcode() == 10000)
            {
                // A single object, not a list, is bound here, so a plain Class argument is enough
                // and no type reference is needed.
                Family family = apiresponse.getData(Family.class);
                callback.onFamily(10000, family);
            } else
            {
                callback.onFamily(apiresponse.getErrcode(), null);
            }
        } else
        {
            callback.onFamily(-2, null);
        }
    }

    final FamilyClient client;
    private final FamilyCallback callback;
}
