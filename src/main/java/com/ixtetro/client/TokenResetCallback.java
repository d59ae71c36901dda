package com.ixtetro.client;

import com.ixtetro.callback.ItemResultCallback;
import com.ixtetro.callback.MessageCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.User;

/**
 * Finishes the token reset begun by OrderRetryCallback. It resubmits submitWxOrder with the same
 * order arguments and the caller's original callback.
 */
class TokenResetCallback implements MessageCallback {
    final OrderRetryCallback outer;
    private final User user;
    private final String url;
    private final int kind;
    private final double latitude;
    private final double longitude;
    private final long startTime;
    private final long endTime;
    private final int quantity;
    private final long delay;
    private final String note;
    private final ItemResultCallback callback;


    TokenResetCallback(OrderRetryCallback outer, User user, String url, int kind, double latitude, double longitude, long startTime, long endTime, int quantity, long delay, String note, ItemResultCallback callback) {
        this.outer = outer;
        this.user = user;
        this.url = url;
        this.kind = kind;

        this.latitude = latitude;
        this.longitude = longitude;
        this.startTime = startTime;

        this.endTime = endTime;
        this.quantity = quantity;
        this.delay = delay;

        this.note = note;
        this.callback = callback;
    }

    @Override
    public void onMessage(int resultCode, String message) {
        if (resultCode == 0 && message != null) {//返回0表示重置loginToken成功，就用新的token再次请求api
            // The new token is set on the user and saved before the order is resubmitted.
            user.setLoginToken(message);
            UserClient.saveCurrentUser(user, outer.client.context);
            Logger.e("MallClient", "generateOrderId.....######..........reset token success,redo generateOrderId!");
            // Replays the order with exactly the arguments captured when it first came back with
            // 10703.
            MallClient.resubmitWxOrder(outer.client, url, kind, latitude, longitude, startTime, endTime, quantity, delay, note, callback);
        } else
            callback.onItemResult(1, null, null);
    }
}
