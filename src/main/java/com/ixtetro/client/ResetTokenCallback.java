package com.ixtetro.client;

import com.ixtetro.callback.ItemCallback;
import com.ixtetro.callback.MessageCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.User;

/**
 * Runs after the login-token reset started by OrderIdCallback. On success it stores the new token
 * and repeats genDuobaoOrder with the same userId and duoNo. Any error is handed straight to
 * the caller's callback.
 */
class ResetTokenCallback implements MessageCallback {

    final OrderIdCallback owner;
    private final User user;
    private final long userId;
    private final String duoNo;
    private final ItemCallback callback;

    ResetTokenCallback(OrderIdCallback request, User user, long userId, String duoNo, ItemCallback itemCallback) {
        this.owner = request;
        this.user = user;
        this.userId = userId;
        this.duoNo = duoNo;
        this.callback = itemCallback;
    }

    @Override
    public void onMessage(int errcode, String loginToken) {
        if (errcode != 0 || loginToken == null) {
            this.callback.onItem(errcode, null);
            return;
        }
        // The token is saved before the retry, so the repeated request carries the new token.
        this.user.setLoginToken(loginToken);
        UserClient.saveCurrentUser(this.user, this.owner.client.context);
        Logger.e("MallClient", "generateOrderId.....######..........reset token success,redo generateOrderId!");
        // This retry is not wrapped in an OrderIdCallback here, so a second 10703 does not trigger
        // another reset from this point.
        MallClient.resendDuobaoOrder(this.owner.client, this.userId, this.duoNo, this.callback);
    }
}
