package com.ixtetro.client;

import com.ixtetro.callback.ItemResultCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.mall.model.ChargeResult;
import com.ixtetro.mall.model.OrderSummary;
import com.ixtetro.remote.entity.User;

/**
 * Sits between the order request and the caller. Result 10703 starts a background login-token
 * reset and a resubmission, and every other result is forwarded unchanged.
 */
class OrderRetryCallback implements ItemResultCallback {
    final MallClient client;
    private final ItemResultCallback callback;
    private final String url;
    private final int kind;
    private final double latitude;
    private final double longitude;
    private final long startTime;
    private final long endTime;
    private final int quantity;
    private final long delay;
    private final String note;

    OrderRetryCallback(MallClient client, ItemResultCallback callback, String url, int kind, double latitude, double longitude, long startTime, long endTime, int quantity, long delay, String note) {
        this.client = client;
        this.callback = callback;
        this.url = url;
        this.kind = kind;

        this.latitude = latitude;
        this.longitude = longitude;
        this.startTime = startTime;

        this.endTime = endTime;
        this.quantity = quantity;
        this.delay = delay;

        this.note = note;
    }

    @Override
    public void onItemResult(int resultCode, OrderSummary orderSummary, ChargeResult chargeResult) {
        // The order arguments are held in fields so the same order can be rebuilt after the reset.
        if (resultCode == 10703) {
            Logger.e("MallClient", "generateOrderId.....######..........need reset token, background do it!");
            UserClient userClient = new UserClient(client.context);
            // The reset needs the saved user's current token. With no saved user, the order ends
            // with 1.
            User user = UserClient.getCurrentUser(client.context);
            if (user != null) {
                // The final result reaches the caller later, through TokenResetCallback.
                userClient.resetLogin(user.getLoginToken(), new TokenResetCallback(this, user, url, kind, latitude, longitude, startTime, endTime, quantity, delay, note, callback));
            } else {
                Logger.e("MallClient", "getAnAward.....######..........after reset token, user is null!");
                callback.onItemResult(1, null, null);
            }

        } else {
            callback.onItemResult(resultCode, orderSummary, chargeResult);
        }
    }

}
