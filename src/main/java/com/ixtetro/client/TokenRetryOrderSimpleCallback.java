/*
 * Catches server code 10703 on an order reply and refreshes the login token before a single retry.
 * The current user's token goes to resetLogin together with a TokenResetSimpleCallback. That
 * callback stores the new token, saves the user and calls MallClient.resubmitOrder with the
 * original callback. With no current user the caller gets 1, and every other code passes through
 * with its summary.
 */
package com.ixtetro.client;

import com.ixtetro.callback.ItemLoadCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.mall.model.OrderSummary;
import com.ixtetro.remote.entity.User;

/**
 * Same 10703 token-reset handling as TokenRetryOrderCallback, but for orders that carry no
 * umoney or number of goods. The retry later supplies 0.0 and 1 for those two.
 */
class TokenRetryOrderSimpleCallback implements ItemLoadCallback {

	final MallClient client;

	private final ItemLoadCallback callback;
	private final String url;
	private final int golds;
	private final double money;
	private final long userId;
	private final long goodsId;
	private final long addrId;
	private final String remarks;

	TokenRetryOrderSimpleCallback(MallClient client, ItemLoadCallback callback, String url, int golds, double money, long userId, long goodsId, long addrId, String remarks) {
		this.client = client;
		this.callback = callback;
		this.url = url;
		this.golds = golds;
		this.money = money;
		this.userId = userId;
		this.goodsId = goodsId;
		this.addrId = addrId;
		this.remarks = remarks;
	}

	@Override
	public void onItemLoaded(int resultCode, OrderSummary orderSummary) {
		// 10703 is the only code intercepted here, and every other code goes straight through to
		// the caller.
		if (resultCode == 10703) {
			Logger.e("MallClient", "generateOrderId.....######..........need reset token, background do it!");
			UserClient userClient = new UserClient(this.client.context);
			User user = UserClient.getCurrentUser(this.client.context);
			if (user != null) {
				// This wrapper is passed as the parent so the reset step can reach client.context
				// when it saves the user.
				userClient.resetLogin(user.getLoginToken(), new TokenResetSimpleCallback(this, user, this.url, this.golds, this.money, this.userId, this.goodsId, this.addrId, this.remarks, this.callback));
			} else {
				Logger.e("MallClient", "getAnAward.....######..........after reset token, user is null!");
				this.callback.onItemLoaded(1, null);
			}
		} else {
			this.callback.onItemLoaded(resultCode, orderSummary);
		}
	}
}
