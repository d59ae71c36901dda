/*
 * Reports the outcome of UserClient.resetName, which posts a user id and a new name. A 200 reply
 * that parses with errcode 10000 gives 0 to the NameResetCallback. Every other case, including
 * transport failure and any server error, gives 1.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.NameResetCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

class ResetNameCallback extends RequestCallBack<String> {

	/**
	 * 修改用户名回调接口
	 * 
	 * @param : 0 修改成功 1 修改失败
	 */
	private final NameResetCallback listener;

	ResetNameCallback(UserClient outer, NameResetCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		listener.onNameReset(1);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Exactly one onNameReset call happens on each path, so a caller waiting on the result
		// always hears back once.
		if (responseInfo.statusCode == 200 && responseInfo.result != null) {
			ApiResponse response = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
			if (response != null){
            	if(response.getErrcode() == 10000)
					listener.onNameReset(0);
				else
					listener.onNameReset(1);
            }else 
			listener.onNameReset(1);
		} else {
			listener.onNameReset(1);
		}
	}

}
