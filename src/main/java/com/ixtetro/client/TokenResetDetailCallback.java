/*
 * Finishes the token reset for TokenRetryOrderDetailCallback. When resetLogin reports 0 with a
 * token, it stores the token on the user, saves that user through the parent's client context, and
 * sends the order again through MallClient.resubmitWxOrder with the fields it kept. Any other
 * outcome gives the caller 1 with no summary or charge result.
 */
package com.ixtetro.client;

import com.ixtetro.callback.ItemResultCallback;
import com.ixtetro.callback.MessageCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.User;

class TokenResetDetailCallback implements MessageCallback {

	final TokenRetryOrderDetailCallback parent;

	private final User user;
	private final String url;
	private final int golds;
	private final double money;
	private final long userId;
	private final long goodsId;
	private final long addrId;
	private final String remarks;

	private final ItemResultCallback callback;

	TokenResetDetailCallback(TokenRetryOrderDetailCallback parent, User user, String url, int golds, double money, long userId, long goodsId, long addrId, String remarks, ItemResultCallback callback) {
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
		// A zero result and a non-null token are both needed, so 0 with a null token counts as
		// failure.
		if ((0 == resultCode) && (null != token)) {
			this.user.setLoginToken(token);
			// The user is saved before the resubmit, so the stored user already carries the new
			// token when the order is sent again.
			UserClient.saveCurrentUser(this.user, this.parent.client.context);
			Logger.e("MallClient", "generateOrderId.....######..........reset token success,redo generateOrderId!");
			// The original callback is passed, so a repeated 10703 on the retry reaches the caller
			// instead of starting another reset. The umoney is 0.0 and the number of goods 1.
			MallClient.resubmitWxOrder(this.parent.client, this.url, this.golds, 0.0D, this.money, this.userId, this.goodsId,
					1, this.addrId, this.remarks, this.callback);
		} else {
			this.callback.onItemResult(1, null, null);
		}
	}
}
