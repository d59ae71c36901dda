/*
 * Turns the server's reply to a phone-based password change (sent by
 * UserClient.changePhonePassword with a phone and new_psw) into one result code for a
 * PasswordChangedCallback. Only errcode 10000 reports 0. Transport failure, a non-200 status, an
 * empty or unparseable body and any other errcode all report 1.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.PasswordChangedCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

class ChangePhonePasswordCallback extends RequestCallBack<String> {

	/**
	 * 通过手机修改密码成功回调接口
	 * 
	 * @param result 1: 修改失败 0：修改成功
	 */
	private final PasswordChangedCallback listener;

	ChangePhonePasswordCallback(UserClient outer, PasswordChangedCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		listener.onPasswordChanged(1);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// A 200 status and a body are both needed before parsing; on every other path the listener
		// still gets exactly one call, with 1.
		if (responseInfo.statusCode == 200 && responseInfo.result != null) {
			ApiResponse response = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
			if (response != null) {
				if (response.getErrcode() == 10000)
					listener.onPasswordChanged(0);
				else
					listener.onPasswordChanged(1);
			} else {
				listener.onPasswordChanged(1);
			}
		} else {
			listener.onPasswordChanged(1);
		}
	}

}
