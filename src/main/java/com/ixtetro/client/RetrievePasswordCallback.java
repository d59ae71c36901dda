/*
 * Converts the reply to UserClient.retrievePassword, which posts the whole User object, into a
 * code for a PasswordRetrievedCallback. It gives 0 only for a 200 reply that parses with errcode
 * 10000. Transport failure, other statuses, an empty or unparseable body and any other errcode
 * give 1.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.PasswordRetrievedCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

class RetrievePasswordCallback extends RequestCallBack<String> {

	/**
	 * 找回密码是否成功回调
	 * 
	 * @param : 0 找回成功 1 找回失败
	 */
	private final PasswordRetrievedCallback listener;

	RetrievePasswordCallback(UserClient outer, PasswordRetrievedCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		listener.onPasswordRetrieved(1);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Server-specific errcodes are not passed through here; they all become 1.
		if (responseInfo.statusCode == 200 && responseInfo.result != null) {
			ApiResponse response = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
			if (response != null) {
				if (response.getErrcode() == 10000)
					listener.onPasswordRetrieved(0);
				else
					listener.onPasswordRetrieved(1);
			} else {
				listener.onPasswordRetrieved(1);
			}
		} else {
			listener.onPasswordRetrieved(1);
		}
	};

}
