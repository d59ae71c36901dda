/*
 * Wraps an ItemResultCallback so that an order failing with server code 10703 gets a new login
 * token before it is retried. On 10703 it reads the current user and calls resetLogin with that
 * user's token. The TokenResetDetailCallback it passes holds the user and the order fields, and
 * later resubmits through resubmitWxOrder. Other codes reach the wrapped callback with the summary
 * and charge result unchanged.
 */
package com.ixtetro.client;

import com.ixtetro.callback.ItemResultCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.mall.model.ChargeResult;
import com.ixtetro.mall.model.OrderSummary;
import com.ixtetro.remote.entity.User;

class TokenRetryOrderDetailCallback implements ItemResultCallback {

	final MallClient client;

	private final ItemResultCallback callback;
	private final String url;
	private final int golds;
	private final double money;
	private final long userId;
	private final long goodsId;
	private final long addrId;
	private final String remarks;

	TokenRetryOrderDetailCallback(MallClient client, ItemResultCallback callback, String url, int golds, double money, long userId, long goodsId, long addrId, String remarks) {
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
	public void onItemResult(int resultCode, OrderSummary orderSummary, ChargeResult chargeResult) {
		if (resultCode == 10703) {
			Logger.e("MallClient", "generateOrderId.....######..........need reset token, background do it!");
			UserClient userClient = new UserClient(this.client.context);
			User user = UserClient.getCurrentUser(this.client.context);
			// A missing user means there is no token to reset, so the caller gets 1 and two nulls.
			if (user != null) {
				// The wrapped callback goes to the reset step instead of this wrapper, so a retry
				// that fails again with 10703 reaches the caller.
				userClient.resetLogin(user.getLoginToken(), new TokenResetDetailCallback(this, user, this.url, this.golds, this.money, this.userId, this.goodsId, this.addrId, this.remarks, this.callback));
			} else {
				Logger.e("MallClient", "getAnAward.....######..........after reset token, user is null!");
				this.callback.onItemResult(1, null, null);
			}
		} else {
			this.callback.onItemResult(resultCode, orderSummary, chargeResult);
		}
	}
}
