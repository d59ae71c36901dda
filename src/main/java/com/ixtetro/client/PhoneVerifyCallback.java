/*
 * Converts the reply to a phone verification request (UserClient.verifyPhone) into a code for a
 * PhoneVerifiedCallback. Errcode 10000 gives 0, 10103 gives 6001, 10104 gives 6002, and anything
 * else gives 1.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.PhoneVerifiedCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

class PhoneVerifyCallback extends RequestCallBack<String> {

	/**
	 * 手机号验证回调
	 */
	private final PhoneVerifiedCallback listener;

	PhoneVerifyCallback(UserClient outer, PhoneVerifiedCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		listener.onPhoneVerified(1);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// A failed transport, a non-200 status, a null body or a null ApiResponse from JsonUtil
		// all end in code 1, so the listener is called once on every path.
		if (responseInfo.statusCode == 200 && responseInfo.result != null) {
			ApiResponse response = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
			if (response != null) {
				if (response.getErrcode() == 10000)
					listener.onPhoneVerified(0);
				else if (response.getErrcode() == 10103)
					listener.onPhoneVerified(6001);
				else if (response.getErrcode() == 10104)
					listener.onPhoneVerified(6002);
				else
					listener.onPhoneVerified(1);
			} else {
				listener.onPhoneVerified(1);
			}
		} else {
			listener.onPhoneVerified(1);
		}
	}
}
