package com.ixtetro.client;

import com.ixtetro.callback.ItemCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.mall.model.OrderSummary;
import com.ixtetro.remote.entity.User;

/**
 * Wraps a genDuobaoOrder result. Every code except 10703 goes straight to the caller. On 10703 it
 * resets the login token in the background and retries.
 */
class OrderIdCallback implements ItemCallback {

    final MallClient client;
    private final ItemCallback callback;
    private final long userId;
    private final String duoNo;

    OrderIdCallback(MallClient request, ItemCallback itemCallback, long userId, String duoNo) {
        this.client = request;
        this.callback = itemCallback;
        this.userId = userId;
        this.duoNo = duoNo;
    }

    @Override
    public void onItem(int errcode, OrderSummary orderSummary) {
        if (errcode != 10703) {
            this.callback.onItem(errcode, orderSummary);
            return;
        }
        // 10703: the login token must be reset before the request is retried
        Logger.e("MallClient", "generateOrderId.....######..........need reset token, background do it!");
        UserClient auth = new UserClient(this.client.context);
        User user = UserClient.getCurrentUser(this.client.context);
        // With no stored user no reset is possible, so the caller gets code 1 and null.
        if (user != null) {
            auth.resetLogin(user.getLoginToken(), new ResetTokenCallback(this, user, this.userId, this.duoNo, this.callback));
            return;
        }
        Logger.e("MallClient", "getAnAward.....######..........after reset token, user is null!");
        this.callback.onItem(1, null);
    }
}
