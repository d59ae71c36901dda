/*
 * Completes the token-recovery path started by OrderRetryCallback, taking the outcome of a
 * login-token reset. With result 0 and a non-null message, it stores the message as the user's new
 * login token and saves the user through UserClient. It then resubmits the order with the same
 * parameters and the original ItemResultCallback. Any other outcome reports code 1 to that
 * callback.
 */
package com.ixtetro.client;

import com.ixtetro.callback.ItemResultCallback;
import com.ixtetro.callback.MessageCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.remote.entity.User;

class TokenResetCallback implements MessageCallback {
    final OrderRetryCallback outer;
    private final User user;
    private final String url;
    private final int golds;
    private final double umoney;
    private final double money;
    private final long userId;
    private final long goodsId;
    private final int numOfGoods;
    private final long addrId;
    private final String remarks;
    private final ItemResultCallback callback;


    TokenResetCallback(OrderRetryCallback outer, User user, String url, int golds, double umoney, double money, long userId, long goodsId, int numOfGoods, long addrId, String remarks, ItemResultCallback callback) {
        this.outer = outer;
        this.user = user;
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
    public void onMessage(int resultCode, String message) {
        if (resultCode == 0 && message != null) {//返回0表示重置loginToken成功，就用新的token再次请求api
            // The message carries the new token and is set on the same User object that supplied
            // the old token for the reset.
            user.setLoginToken(message);
            UserClient.saveCurrentUser(user, outer.client.context);
            Logger.e("MallClient", "generateOrderId.....######..........reset token success,redo generateOrderId!");
            MallClient.resubmitWxOrder(outer.client, url, golds, umoney, money, userId, goodsId, numOfGoods, addrId, remarks, callback);
        } else
            callback.onItemResult(1, null, null);
    }
}
