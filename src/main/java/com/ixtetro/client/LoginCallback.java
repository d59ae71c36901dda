/*
 * Handles the reply to UserClient.login. On errcode 10000 it decodes the User from the response
 * data and hands it to the AuthDataCallback with code 0. It then uploads rooms when the local
 * database has remotes and pushes the device's push tokens through the owning UserClient. Other
 * errcodes are translated to client codes, and each failure reports its code with a null user.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.AuthDataCallback;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.User;

class LoginCallback extends RequestCallBack<String> {

	/**
	 * 登录回调判断是否成功
	 * 
	 * @param :data
	 *            : 登录成功的user，否则为空
	 */

	private final UserClient outer;
	/**
	 * Receives one onAuthData call per reply: code 0 with the user on success, otherwise a nonzero
	 * code and null.
	 */
	private final AuthDataCallback listener;

	LoginCallback(UserClient outer, AuthDataCallback listener) {
		this.outer = outer;
		this.listener = listener;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Logger.e("UserClient", "login failed!" + error);
		listener.onAuthData(1, null);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (responseInfo.statusCode == 200 && responseInfo.result != null) {
			Logger.e("UserClient", "login result received");
			ApiResponse response = JsonUtil.fromJson(responseInfo.result, ApiResponse.class);
			if (response != null) {
				if (response.getErrcode() == 10000) { // 登录成功
					User user = response.getData(User.class);

					// The listener is told first, so the room upload and token upload run after
					// the caller already has the user. uploadPushTokens is passed false, so the
					// tokens are sent without checking the age of the saved record.
					listener.onAuthData(0, user);

					if (DataBaseManager.getInstance().hasRemotes()) {
						DataBaseManager.uploadRooms(user);
					}
					outer.uploadPushTokens(user.getId(),false);
				} else if (response.getErrcode() == 10101) {
					listener.onAuthData(2001, null);
				} else if (response.getErrcode() == 10202) {
					listener.onAuthData(2002, null);
				} else if (response.getErrcode() == 10003) {
					listener.onAuthData(3, null);
				} else if (response.getErrcode() == 10005) {
					listener.onAuthData(4, null);
				} else if (response.getErrcode() == 10201) {
					// 10201 and 10101 both map to 2001, so the caller cannot tell them apart.
					listener.onAuthData(2001, null);
				} else if (response.getErrcode() == 10002
						|| response.getErrcode() == 10004) {
					listener.onAuthData(5, null);
				} else {
					listener.onAuthData(1, null);
				}
			} else {
				listener.onAuthData(1, null);
			}
		} else {
			listener.onAuthData(1, null);
		}
	}
}
