/*
 * Turns the reply to UserClient.setPushToken into 0 or 1 for a PushTokenSetCallback. When the
 * listener is a PushTokenCallback, code 0 is what makes UserClient save the uploaded tokens. A 1
 * from any failure path therefore leaves the saved token record unchanged.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.PushTokenSetCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

class SetPushTokenCallback extends RequestCallBack<String> {

	/**
	 * 上传推送token回调
	 * 
	 * @param : 0 成功 1 失败
	 */
	private final PushTokenSetCallback listener;

	SetPushTokenCallback(final UserClient outer, final PushTokenSetCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure(final HttpException error, final String msg) {
		listener.onPushTokenSet(1);
	}

	@Override
	public void onSuccess(final ResponseInfo<String> responseInfo) {
		// Status 200 and a non-null body are required before parsing, and errcode 10000 alone
		// counts as success.
		if (responseInfo.statusCode == 200 && responseInfo.result != null) {
			final ApiResponse response = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
			if (response != null){
				if(response.getErrcode() == 10000)
					listener.onPushTokenSet(0);
				else
					listener.onPushTokenSet(1);
            }else{
            	listener.onPushTokenSet(1);
            }
		} else {
			listener.onPushTokenSet(1);
		}
	}
}
