/*
 * Handles the reply to UserClient.resetLogin and passes a new login token to a MessageCallback.
 * The body is parsed without looking at the status code. Only errcode 10000 with a JSONObject data
 * value yields code 0, together with its "login_token" value.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.MessageCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

class ResetLoginCallback extends RequestCallBack<String> {

	/**
	 * 重置登录回调接口,成功时返回新的login_token
	 * 
	 * @param : 0 成功
	 *        1 失败
	 */
	private final MessageCallback listener;

	ResetLoginCallback(UserClient outer, MessageCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		listener.onMessage(1,null);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		ApiResponse response = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
		if (response != null && response.getErrcode() == 10000) {
			try {
				// If the data is not a JSONObject the cast throws, and if it is null getString
				// throws; both land in the catch and report 1 with null. A missing "login_token"
				// key gives a null token with code 0.
				JSONObject jsonObject = (JSONObject) response.getData();
				String token = jsonObject.getString("login_token");
				listener.onMessage(0,token);
			} catch (Exception e) {
				listener.onMessage(1,null);
			}
		}else{
			listener.onMessage(1,null);
		}
	}
}
