/*
 * Translates the reply to UserClient.register into a code for a RegisteredCallback. Errcode 10000
 * gives 0, and 10101, 10102 and 10103 give 1001, 1002 and 1003. 10003 gives 3, 10005 gives 4, and
 * 10002 or 10004 give 5. Other errcodes, transport failure and a null parse result give 1.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.RegisteredCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

class RegisterCallback extends RequestCallBack<String> {

	/**
	 * 注册是否成功回调
	 */
	private final RegisteredCallback listener;

	RegisterCallback(UserClient outer, RegisteredCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		listener.onRegistered(1);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (responseInfo.statusCode == 200 && responseInfo.result != null) {
			ApiResponse response = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
			if (response != null) {
				if (response.getErrcode() == 10000)
					listener.onRegistered(0);
				else if (response.getErrcode() == 10101)
					listener.onRegistered(1001);
				else if (response.getErrcode() == 10102)
					listener.onRegistered(1002);
				else if (response.getErrcode() == 10003)
					listener.onRegistered(3);
				else if (response.getErrcode() == 10005)
					listener.onRegistered(4);
				else if (response.getErrcode() == 10002 || response.getErrcode() == 10004)
					listener.onRegistered(5);
				else {
					// 10103 is tested only after every other listed code has failed to match.
					// Because all the values are distinct, its place in the chain does not change
					// the outcome.
					if (response.getErrcode() == 10103)
						listener.onRegistered(1003);
					else
						listener.onRegistered(1);
				}
			} else {
				listener.onRegistered(1);
			}
		} else {
			// A non-200 status or an empty body reports 1, the general failure code.
			listener.onRegistered(1);
		}
	}

}
