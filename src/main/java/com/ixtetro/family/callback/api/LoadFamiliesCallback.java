/*
 * Maps the reply to a families request into a FamiliesCallback call. It gives -1 after logging a
 * transport failure, and -2 for a non-200 status, a missing body or an unparsable reply. Errcode
 * 10000 yields a List<Family> decoded through LoadFamiliesTypeReference, and every other errcode
 * is passed with null.
 */
package com.ixtetro.family.callback.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.family.callback.FamiliesCallback;
import com.ixtetro.family.http.ApiResponse;
import com.ixtetro.family.util.LogUtil;

import java.util.List;

class LoadFamiliesCallback extends RequestCallBack<String> {
    LoadFamiliesCallback(FamilyClient client, FamiliesCallback callback)
    {
        super();
        this.client = client;
        this.callback = callback;
    }

	@Override
    public void onFailure(HttpException error, String msg)
    {
        LogUtil.e("FamilyClient", "loadFamilies.....onFailure!arg0=" + error);
        callback.onFamilies(-1, null);
    }

	@Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        // Status and body are both checked before parseJson is called, so a 200 reply without a
        // body still reports -2.
        if (responseInfo.statusCode == 200 && responseInfo.result != null)
        {
            ApiResponse apiresponse = FamilyClient.parseJson(responseInfo.result, ApiResponse.class);
            if (apiresponse == null)
                callback.onFamilies(-2, null);
            else
            if (apiresponse.getErrcode() == 10000)
            {
                // The type-reference subclass carries List<Family> into getData, which a bare
                // Class object could not express.
                List list = apiresponse.getData(new LoadFamiliesTypeReference(this));
                callback.onFamilies(10000, list);
            } else
            {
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
