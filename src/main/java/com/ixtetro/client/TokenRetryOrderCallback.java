package com.ixtetro.client;

import com.ixtetro.callback.ItemLoadCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.mall.model.OrderSummary;
import com.ixtetro.remote.entity.User;

/**
 * Wraps an order callback so that result code 10703 triggers a background login-token reset before
 * the caller sees anything. Every other code passes straight through unchanged.
 */
class TokenRetryOrderCallback implements ItemLoadCallback {

	final MallClient client;

	private final ItemLoadCallback callback;
	private final String url;
	private final int type;
	private final double discount;
	private final double price;
	private final long startTime;
	private final long endTime;
	private final int count;
	private final long expireTime;
	private final String remark;

	TokenRetryOrderCallback(MallClient paramMallClient, ItemLoadCallback paramItemLoadCallback, String paramString1, int paramInt1, double paramDouble1, double paramDouble2, long paramLong1, long paramLong2, int paramInt2, long paramLong3, String paramString2) {
		this.client = paramMallClient;
		this.callback = paramItemLoadCallback;
		this.url = paramString1;
		this.type = paramInt1;
		this.discount = paramDouble1;
		this.price = paramDouble2;
		this.startTime = paramLong1;
		this.endTime = paramLong2;
		this.count = paramInt2;
		this.expireTime = paramLong3;
		this.remark = paramString2;
	}

	@Override
	public void onItemLoaded(int paramInt, OrderSummary paramOrderSummary) {
		// On 10703 the caller gets no result here; it arrives later from the reset chain, either
		// as the retried order or as code 1.
		if (paramInt == 10703) {
			Logger.e("MallClient", "generateOrderId.....######..........need reset token, background do it!");
			UserClient localUserClient = new UserClient(this.client.context);
			User localUser = UserClient.getCurrentUser(this.client.context);
			// With no stored user there is no token to reset, so the caller gets the generic
			// failure code 1 at once.
			if (localUser != null) {
				// The reset callback carries every order argument so the order can be rebuilt
				// after the new token is saved.
				localUserClient.resetLogin(localUser.getLoginToken(), new OrderTokenRefreshCallback(this, localUser, this.url, this.type, this.discount, this.price, this.startTime, this.endTime, this.count, this.expireTime, this.remark, this.callback));
			} else {
				Logger.e("MallClient", "getAnAward.....######..........after reset token, user is null!");
				this.callback.onItemLoaded(1, null);
			}
		} else {
			this.callback.onItemLoaded(paramInt, paramOrderSummary);
		}
	}
}
