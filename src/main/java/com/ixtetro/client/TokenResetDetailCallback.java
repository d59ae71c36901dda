package com.ixtetro.client;

import com.ixtetro.callback.ItemResultCallback;
import com.ixtetro.callback.MessageCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.User;

/**
 * Finishes a token reset for the detail order flow and reissues the order with the refreshed
 * token.
 */
class TokenResetDetailCallback implements MessageCallback {

	final TokenRetryOrderDetailCallback parent;

	private final User user;
	private final String url;
	private final int type;
	private final double price;
	private final long startTime;
	private final long endTime;
	private final long timestamp;
	private final String remark;

	private final ItemResultCallback callback;

	TokenResetDetailCallback(TokenRetryOrderDetailCallback paramTokenRetryOrderDetailCallback, User paramUser, String paramString1, int paramInt, double paramDouble, long paramLong1, long paramLong2, long paramLong3, String paramString2, ItemResultCallback paramItemResultCallback) {
		this.parent = paramTokenRetryOrderDetailCallback;
		this.user = paramUser;
		this.url = paramString1;
		this.type = paramInt;
		this.price = paramDouble;
		this.startTime = paramLong1;
		this.endTime = paramLong2;
		this.timestamp = paramLong3;
		this.remark = paramString2;
		this.callback = paramItemResultCallback;
	}

	@Override
	public void onMessage(int paramInt, String paramString) {
		// The reset succeeds only when the code is 0 and a non-null token is present. Otherwise
		// the caller gets code 1 and nulls.
		if ((0 == paramInt) && (null != paramString)) {
			this.user.setLoginToken(paramString);
			// The token is saved before the retry so that generateOrderId uses it.
			UserClient.saveCurrentUser(this.user, this.parent.client.context);
			Logger.e("MallClient", "generateOrderId.....######..........reset token success,redo generateOrderId!");
			// The original callback is passed, so a repeated 10703 on the retry reaches the caller
			// instead of starting another reset. The discount is 0.0 and the count is 1.
			MallClient.resubmitWxOrder(this.parent.client, this.url, this.type, 0.0D, this.price, this.startTime, this.endTime,
					1, this.timestamp, this.remark, this.callback);
		} else {
			this.callback.onItemResult(1, null, null);
		}
	}
}
