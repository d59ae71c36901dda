package com.ixtetro.client;

import com.ixtetro.callback.ItemLoadCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.mall.model.OrderSummary;
import com.ixtetro.remote.entity.User;

/**
 * Same 10703 token-reset handling as TokenRetryOrderCallback, but for orders that carry no
 * discount or count. The retry later supplies 0.0 and 1 for those two.
 */
class TokenRetryOrderSimpleCallback implements ItemLoadCallback {

	final MallClient client;

	private final ItemLoadCallback callback;
	private final String url;
	private final int type;
	private final double price;
	private final long startTime;
	private final long endTime;
	private final long timestamp;
	private final String remark;

	TokenRetryOrderSimpleCallback(MallClient paramMallClient, ItemLoadCallback paramItemLoadCallback, String paramString1, int paramInt, double paramDouble, long paramLong1, long paramLong2, long paramLong3, String paramString2) {
		this.client = paramMallClient;
		this.callback = paramItemLoadCallback;
		this.url = paramString1;
		this.type = paramInt;
		this.price = paramDouble;
		this.startTime = paramLong1;
		this.endTime = paramLong2;
		this.timestamp = paramLong3;
		this.remark = paramString2;
	}

	@Override
	public void onItemLoaded(int paramInt, OrderSummary paramOrderSummary) {
		// Code 10703 triggers the background token reset, so the caller is only answered once that
		// reset finishes.
		if (paramInt == 10703) {
			Logger.e("MallClient", "generateOrderId.....######..........need reset token, background do it!");
			UserClient localUserClient = new UserClient(this.client.context);
			User localUser = UserClient.getCurrentUser(this.client.context);
			// With no current user the reset cannot run, so the caller is answered with code 1.
			if (localUser != null) {
				localUserClient.resetLogin(localUser.getLoginToken(), new TokenResetSimpleCallback(this, localUser, this.url, this.type, this.price, this.startTime, this.endTime, this.timestamp, this.remark, this.callback));
			} else {
				Logger.e("MallClient", "getAnAward.....######..........after reset token, user is null!");
				this.callback.onItemLoaded(1, null);
			}
		} else {
			this.callback.onItemLoaded(paramInt, paramOrderSummary);
		}
	}
}
