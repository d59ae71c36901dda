/*
 * Receives the result of UserClient.setPushToken for the three tokens captured at construction. On
 * result 0 it asks UserClient to store them with the current time. Any other result stores
 * nothing, so later checks still see the old record.
 */
package com.ixtetro.client;

import com.ixtetro.callback.PushTokenSetCallback;

class PushTokenCallback implements PushTokenSetCallback {

	// 上传成功后保存token
	private final UserClient outer;
	private final String pushToken;
	private final String xmToken;
	private final String hwToken;


	PushTokenCallback(final UserClient outer, final String pushToken, final String xmToken, final String hwToken) {
		this.outer = outer;
		this.pushToken = pushToken;
		this.xmToken = xmToken;
		this.hwToken = hwToken;
	}

	@Override
	public void onPushTokenSet(int result) {
		if (result==0) {
			outer.saveTokens(pushToken,xmToken,hwToken);
		}
	}
}
