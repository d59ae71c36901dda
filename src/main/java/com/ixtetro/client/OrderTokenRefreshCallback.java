/*
 * Receives the outcome of a login token refresh made for an order submission. With code 0 and a
 * non-null token, it stores the token on the held user, saves that user with the MallClient's
 * context and logs. It then replays the order through MallClient.resubmitOrder using the kept url,
 * amounts, ids, remarks and callback. Any other outcome reports 1 and null to the
 * ItemLoadCallback.
 */
package com.ixtetro.client;

import com.ixtetro.callback.ItemLoadCallback;
import com.ixtetro.callback.MessageCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.User;

class OrderTokenRefreshCallback implements MessageCallback {

    final TokenRetryOrderCallback outer;
    private final User userInfo;
    private final String url;
    private final int golds;
    private final long userId;
    private final long goodsId;
    private final int numOfGoods;
    private final long addrId;
    private final double money;
    private final double umoney;
    private final String remarks;
    private final ItemLoadCallback callback;

    OrderTokenRefreshCallback(TokenRetryOrderCallback outer, User userInfo, String url, int golds, double umoney, double money, long userId, long goodsId, int numOfGoods, long addrId, String remarks, ItemLoadCallback callback) {
        this.outer = outer;
        this.userInfo = userInfo;
        this.url = url;
        this.golds = golds;
        this.umoney = umoney;
        this.money = money;
        this.userId = userId;
        this.goodsId = goodsId;
        this.numOfGoods = numOfGoods;
        this.addrId = addrId;
        this.remarks = remarks;
        this.callback = callback;
    }

    @Override
    public void onMessage(int code, String token) {
        if ((code == 0) && (token != null)) {
            this.userInfo.setLoginToken(token);
            // The user is saved before the replay because submitOrder reads login_token from
            // UserClient.getCurrentUser.
            UserClient.saveCurrentUser(this.userInfo, this.outer.client.context);
            Logger.e("MallClient", "generateOrderId.....######..........reset token success,redo generateOrderId!");
            // Passes the caller's callback directly, so the replay is not wrapped in another
            // TokenRetryOrderCallback.
            MallClient.resubmitOrder(this.outer.client, this.url, this.golds, this.umoney, this.money, this.userId, this.goodsId, this.numOfGoods, this.addrId, this.remarks, this.callback);
            return;
        }
        this.callback.onItemLoaded(1, null);
    }
}
