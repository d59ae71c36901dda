/*
 * Reports whether the server accepted a request to send a verification code to a phone, as made by
 * UserClient.requestPhoneCode. Only a 200 reply whose body parses into an ApiResponse with errcode
 * 10000 gives 0. Every other outcome, including specific server errors, collapses to 1, so the
 * caller learns only success or failure.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.PhoneCodeRequestedCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

class RequestPhoneCodeCallback extends RequestCallBack<String> {

	/**
	 * 获取手机验证码回调接口
	 * 
	 * @param : 0,成功
	 *        1 获取失败
	 */
	private final PhoneCodeRequestedCallback listener;

	RequestPhoneCodeCallback(UserClient outer, PhoneCodeRequestedCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		listener.onPhoneCodeRequested(1);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (responseInfo.statusCode == 200 && responseInfo.result != null) {
			ApiResponse response = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
			if (response != null){
				if(response.getErrcode() == 10000)
					listener.onPhoneCodeRequested(0);
				else
					listener.onPhoneCodeRequested(1);
            }else{
            	listener.onPhoneCodeRequested(1);
            }
		} else {
			listener.onPhoneCodeRequested(1);
		}
	}
}
