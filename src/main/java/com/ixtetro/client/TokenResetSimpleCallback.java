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
	private final int golds;
	private final double money;
	private final long userId;
	private final long goodsId;
	private final long addrId;
	private final String remarks;

	private final ItemLoadCallback callback;

	TokenResetSimpleCallback(TokenRetryOrderSimpleCallback parent, User user, String url, int golds, double money, long userId, long goodsId, long addrId, String remarks, ItemLoadCallback callback) {
		this.parent = parent;
		this.user = user;
		this.url = url;
		this.golds = golds;
		this.money = money;
		this.userId = userId;
		this.goodsId = goodsId;
		this.addrId = addrId;
		this.remarks = remarks;
		this.callback = callback;
	}

	@Override
	public void onMessage(int resultCode, String token) {
		// A reset counts only when the code is 0 and a token string is present. Anything else
		// fails the order with code 1.
		if ((0 == resultCode) && (null != token)) {
			this.user.setLoginToken(token);
			// The new token must be saved before the retry, so that generateOrderId reads the
			// refreshed login.
			UserClient.saveCurrentUser(this.user, this.parent.client.context);
			Logger.e("MallClient", "generateOrderId.....######..........reset token success,redo generateOrderId!");
			// The retry passes the original callback, not a retry wrapper, so a second 10703 goes
			// to the caller and the retry cannot loop. The umoney is fixed at 0.0 and the number of goods
			// at 1.
			MallClient.resubmitOrder(this.parent.client, this.url, this.golds, 0.0D, this.money, this.userId, this.goodsId,
					1, this.addrId, this.remarks, this.callback);
		} else {
			this.callback.onItemLoaded(1, null);
		}
	}
}
