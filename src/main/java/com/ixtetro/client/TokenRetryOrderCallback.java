/*
 * Wraps an ItemLoadCallback so that an order failing with server code 10703 gets a fresh login
 * token. On 10703 it loads the current user and calls resetLogin with that user's old token. It
 * hands every order field, including umoney and number of goods, to an OrderTokenRefreshCallback
 * together with the wrapped callback. Every other code passes straight to the wrapped callback
 * with its summary.
 */
package com.ixtetro.client;

import com.ixtetro.callback.ItemLoadCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.mall.model.OrderSummary;
import com.ixtetro.remote.entity.User;

class TokenRetryOrderCallback implements ItemLoadCallback {

	final MallClient client;

	private final ItemLoadCallback callback;
	private final String url;
	private final int golds;
	private final double umoney;
	private final double money;
	private final long userId;
	private final long goodsId;
	private final int numOfGoods;
	private final long addrId;
	private final String remarks;

	TokenRetryOrderCallback(MallClient client, ItemLoadCallback callback, String url, int golds, double umoney, double money, long userId, long goodsId, int numOfGoods, long addrId, String remarks) {
		this.client = client;
		this.callback = callback;
		this.url = url;
		this.golds = golds;
		this.umoney = umoney;
		this.money = money;
		this.userId = userId;
		this.goodsId = goodsId;
		this.numOfGoods = numOfGoods;
		this.addrId = addrId;
		this.remarks = remarks;
	}

	@Override
	public void onItemLoaded(int resultCode, OrderSummary orderSummary) {
		if (resultCode == 10703) {
			Logger.e("MallClient", "generateOrderId.....######..........need reset token, background do it!");
			UserClient userClient = new UserClient(this.client.context);
			User user = UserClient.getCurrentUser(this.client.context);
			// Without a stored user there is no token to reset, so the caller gets 1 and no
			// summary.
			if (user != null) {
				// The wrapped callback is handed on, not this wrapper, so whatever the reset step
				// reports goes to the caller directly.
				userClient.resetLogin(user.getLoginToken(), new OrderTokenRefreshCallback(this, user, this.url, this.golds, this.umoney, this.money, this.userId, this.goodsId, this.numOfGoods, this.addrId, this.remarks, this.callback));
			} else {
				Logger.e("MallClient", "getAnAward.....######..........after reset token, user is null!");
				this.callback.onItemLoaded(1, null);
			}
		} else {
			this.callback.onItemLoaded(resultCode, orderSummary);
		}
	}
}
