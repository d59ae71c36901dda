/*
 * Converts the reply to UserClient.verifyEmail into a code for an EmailVerifiedCallback. Errcode
 * 10000 gives 0 and 10104 gives 7001. Every other errcode, transport failure, a non-200 status or
 * a null parse result gives 1.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.EmailVerifiedCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

class VerifyEmailCallback extends RequestCallBack<String> {

	/**
	 * 邮箱验证回调
	 */
	private final EmailVerifiedCallback listener;

	VerifyEmailCallback(UserClient outer, EmailVerifiedCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		listener.onEmailVerified(1);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (responseInfo.statusCode == 200 && responseInfo.result != null) {
			ApiResponse response = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
			if (response != null) {
				if (response.getErrcode() == 10000)
					listener.onEmailVerified(0);
				else if (response.getErrcode() == 10104)
					listener.onEmailVerified(7001);
				else
					listener.onEmailVerified(1);
			} else {
				listener.onEmailVerified(1);
			}
		} else {
			listener.onEmailVerified(1);
		}
	}
}
