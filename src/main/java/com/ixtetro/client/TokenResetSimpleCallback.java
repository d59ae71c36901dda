package com.ixtetro.client;

import com.ixtetro.callback.ItemLoadCallback;
import com.ixtetro.callback.MessageCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.User;

/**
 * Handles the result of a token reset started by TokenRetryOrderSimpleCallback and reissues the
 * order when the reset succeeds.
 */
class TokenResetSimpleCallback implements MessageCallback {

	final TokenRetryOrderSimpleCallback parent;

	private final User user;
	private final String url;
	private final int type;
	private final double price;
	private final long startTime;
	private final long endTime;
	private final long timestamp;
	private final String remark;

	private final ItemLoadCallback callback;

	TokenResetSimpleCallback(TokenRetryOrderSimpleCallback paramTokenRetryOrderSimpleCallback, User paramUser, String paramString1, int paramInt, double paramDouble, long paramLong1, long paramLong2, long paramLong3, String paramString2, ItemLoadCallback paramItemLoadCallback) {
		this.parent = paramTokenRetryOrderSimpleCallback;
		this.user = paramUser;
		this.url = paramString1;
		this.type = paramInt;
		this.price = paramDouble;
		this.startTime = paramLong1;
		this.endTime = paramLong2;
		this.timestamp = paramLong3;
		this.remark = paramString2;
		this.callback = paramItemLoadCallback;
	}

	@Override
	public void onMessage(int paramInt, String paramString) {
		// A reset counts only when the code is 0 and a token string is present. Anything else
		// fails the order with code 1.
		if ((0 == paramInt) && (null != paramString)) {
			this.user.setLoginToken(paramString);
			// The new token must be saved before the retry, so that generateOrderId reads the
			// refreshed login.
			UserClient.saveCurrentUser(this.user, this.parent.client.context);
			Logger.e("MallClient", "generateOrderId.....######..........reset token success,redo generateOrderId!");
			// The retry passes the original callback, not a retry wrapper, so a second 10703 goes
			// to the caller and the retry cannot loop. The discount is fixed at 0.0 and the count
			// at 1.
			MallClient.resubmitOrder(this.parent.client, this.url, this.type, 0.0D, this.price, this.startTime, this.endTime,
					1, this.timestamp, this.remark, this.callback);
		} else {
			this.callback.onItemLoaded(1, null);
		}
	}
}
