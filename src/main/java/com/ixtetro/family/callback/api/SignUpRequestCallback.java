package com.ixtetro.family.callback.api;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.family.callback.SignUpCallback;
import com.ixtetro.family.http.ApiResponse;
import com.ixtetro.family.model.FriendInfo;
import com.ixtetro.family.util.LogUtil;

/**
 * Sign-up treats 10000 and 12011 alike as carrying FriendInfo; all other paths log and pass null.
 */
class SignUpRequestCallback extends RequestCallBack<String> {
    SignUpRequestCallback(FamilyClient familyserver, SignUpCallback signupcallback)
    {
        super();
        client = familyserver;
        callback = signupcallback;
    }

	@Override
    public void onFailure(HttpException httpexception, String s)
    {
        LogUtil.e("FamilyClient", "signUp4Icontrol.....onFailure,arg0=" + httpexception);
        callback.onSignUp(-1, null);
    }

	@Override
    public void onSuccess(ResponseInfo<String> responseinfo)
    {
        // A non-200 status or null body is logged and reported as -2.
        if (responseinfo.statusCode == 200 && responseinfo.result != null)
        {
            ApiResponse apiresponse = FamilyClient.parseJson(responseinfo.result, ApiResponse.class);
            if (apiresponse == null)
            {
                LogUtil.e("FamilyClient", "signUp4Icontrol......response null!result=" + responseinfo.result);
                callback.onSignUp(-2, null);
            } else
            if (apiresponse.getErrcode() == 10000 || apiresponse.getErrcode() == 12011)
            {
                FriendInfo friendinfo = apiresponse.getData(FriendInfo.class);
                callback.onSignUp(apiresponse.getErrcode(), friendinfo);
            } else
            {
                // Any other errcode is logged and passed on with null info.
                LogUtil.e("FamilyClient", "signUp4Icontrol......failed!errcode:" + apiresponse.getErrcode());
                callback.onSignUp(apiresponse.getErrcode(), null);
            }
        } else
        {
            LogUtil.e("FamilyClient", "signUp4Icontrol.....failed!arg0=" + responseinfo);
            callback.onSignUp(-2, null);
        }
    }

    final FamilyClient client;
    private final SignUpCallback callback;
}
