/*
 * Maps the reply to UserClient.editPassword, which posts the old and new passwords, onto a code
 * for a PasswordEditedCallback. Errcode 10000 gives 0 and errcode 10202 gives 5001. Everything
 * else gives 1, including transport failure, a non-200 status and an unparseable body.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.PasswordEditedCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

class EditPasswordCallback extends RequestCallBack<String> {

	/**
	 * 修改密码成功与否回调接口
	 */
	private final PasswordEditedCallback listener;

	EditPasswordCallback(UserClient outer, PasswordEditedCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		listener.onPasswordEdited(1);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (responseInfo.statusCode == 200 && responseInfo.result != null) {
			ApiResponse response = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
			if (response != null) {
				if (response.getErrcode() == 10000)   //修改密码成功
					listener.onPasswordEdited(0);
				else if (response.getErrcode() == 10202)
					listener.onPasswordEdited(5001);
				else
					listener.onPasswordEdited(1);
			} else {
				listener.onPasswordEdited(1);
			}
		} else {
			listener.onPasswordEdited(1);
		}
	}
}
