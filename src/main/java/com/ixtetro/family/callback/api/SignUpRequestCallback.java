/*
 * Maps a sign-up reply to a SignUpCallback call. A transport failure gives -1, and a non-200
 * status, a null body or an unparsable reply gives -2. Errcodes 10000 and 12011 both deliver a
 * FriendInfo bound from the reply data, while other errcodes pass null. Every path except the two
 * data-carrying codes writes an error log under the FamilyClient tag.
 */
package com.ixtetro.family.callback.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.family.callback.SignUpCallback;
import com.ixtetro.family.http.ApiResponse;
import com.ixtetro.family.model.FriendInfo;
import com.ixtetro.family.util.LogUtil;

class SignUpRequestCallback extends RequestCallBack<String> {
    SignUpRequestCallback(FamilyClient client, SignUpCallback callback)
    {
        super();
        this.client = client;
        this.callback = callback;
    }

	@Override
    public void onFailure(HttpException error, String msg)
    {
        LogUtil.e("FamilyClient", "signUp4Icontrol.....onFailure,arg0=" + error);
        callback.onSignUp(-1, null);
    }

	@Override
    public void onSuccess(ResponseInfo<String> responseInfo)
    {
        // Status and body are checked first, so parseJson is only called with a non-null string.
        if (responseInfo.statusCode == 200 && responseInfo.result != null)
        {
            ApiResponse apiresponse = FamilyClient.parseJson(responseInfo.result, ApiResponse.class);
            if (apiresponse == null)
            {
                // The raw body is logged so that the reply that could not be parsed can be
                // inspected.
                LogUtil.e("FamilyClient", "signUp4Icontrol......response null!result=" + responseInfo.result);
                callback.onSignUp(-2, null);
            } else
            if (apiresponse.getErrcode() == 10000 || apiresponse.getErrcode() == 12011)
            {
                FriendInfo friendinfo = apiresponse.getData(FriendInfo.class);
                callback.onSignUp(apiresponse.getErrcode(), friendinfo);
            } else
            {
                // Errcodes other than 10000 and 12011 are logged and then passed through with a
                // null FriendInfo.
                LogUtil.e("FamilyClient", "signUp4Icontrol......failed!errcode:" + apiresponse.getErrcode());
                callback.onSignUp(apiresponse.getErrcode(), null);
            }
        } else
        {
            // The whole ResponseInfo is concatenated into the message, so its toString form shows
            // which status came back.
            LogUtil.e("FamilyClient", "signUp4Icontrol.....failed!arg0=" + responseInfo);
            callback.onSignUp(-2, null);
        }
    }

    final FamilyClient client;
    private final SignUpCallback callback;
}
