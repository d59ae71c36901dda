/*
 * Reports whether the server accepted a phone verification code sent by UserClient.verifyCode. It
 * gives 0 for a 200 reply that parses with errcode 10000. It gives 1 for every other outcome,
 * including transport failure and server errors, which are not told apart.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.CodeVerifiedCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

class VerifyCodeCallback extends RequestCallBack<String> {

	/**
	 * 验证码是否正确回调
	 */
	private final CodeVerifiedCallback listener;

	VerifyCodeCallback(UserClient outer, CodeVerifiedCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		listener.onCodeVerified(1);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (responseInfo.statusCode == 200 && responseInfo.result != null) {
			ApiResponse response = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
			// A null ApiResponse from JsonUtil is reported as 1, like any other failure.
			if (response != null) {
				if (response.getErrcode() == 10000)
					listener.onCodeVerified(0);
				else
					listener.onCodeVerified(1);
			} else {
				listener.onCodeVerified(1);
			}
		} else {
			listener.onCodeVerified(1);
		}
	}
}
