package com.ixtetro.client;

import com.ixtetro.callback.ItemResultCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.mall.model.ChargeResult;
import com.ixtetro.mall.model.OrderSummary;
import com.ixtetro.remote.entity.User;

/**
 * Token-reset wrapper for the order flow whose result holds both an OrderSummary and a
 * ChargeResult. Only code 10703 is intercepted; every other result passes through with both
 * objects.
 */
class TokenRetryOrderDetailCallback implements ItemResultCallback {

	final MallClient client;

	private final ItemResultCallback callback;
	private final String url;
	private final int type;
	private final double price;
	private final long startTime;
	private final long endTime;
	private final long timestamp;
	private final String remark;

	TokenRetryOrderDetailCallback(MallClient paramMallClient, ItemResultCallback paramItemResultCallback, String paramString1, int paramInt, double paramDouble, long paramLong1, long paramLong2, long paramLong3, String paramString2) {
		this.client = paramMallClient;
		this.callback = paramItemResultCallback;
		this.url = paramString1;
		this.type = paramInt;
		this.price = paramDouble;
		this.startTime = paramLong1;
		this.endTime = paramLong2;
		this.timestamp = paramLong3;
		this.remark = paramString2;
	}

	@Override
	public void onItemResult(int paramInt, OrderSummary paramOrderSummary, ChargeResult paramChargeResult) {
		// On 10703 the caller is answered later, through TokenResetDetailCallback, not here.
		if (paramInt == 10703) {
			Logger.e("MallClient", "generateOrderId.....######..........need reset token, background do it!");
			UserClient localUserClient = new UserClient(this.client.context);
			User localUser = UserClient.getCurrentUser(this.client.context);
			// The reset callback carries every order argument so the order can be rebuilt after
			// the new token is saved.
			if (localUser != null) {
				localUserClient.resetLogin(localUser.getLoginToken(), new TokenResetDetailCallback(this, localUser, this.url, this.type, this.price, this.startTime, this.endTime, this.timestamp, this.remark, this.callback));
			} else {
				Logger.e("MallClient", "getAnAward.....######..........after reset token, user is null!");
				// With no stored user there is nothing to reset, so the caller gets code 1 and two
				// nulls.
				this.callback.onItemResult(1, null, null);
			}
		} else {
			this.callback.onItemResult(paramInt, paramOrderSummary, paramChargeResult);
		}
	}
}
