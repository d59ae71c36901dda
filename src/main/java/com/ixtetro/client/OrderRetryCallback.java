/*
 * Wraps an ItemResultCallback to recover from result code 10703 by renewing the user's login token
 * and retrying. Every other result passes through unchanged. On 10703 it loads the current user
 * and calls UserClient.resetLogin with the old token. It hands the stored order parameters to a
 * TokenResetCallback, which resubmits the order once a new token arrives. With no current user it
 * reports code 1.
 */
package com.ixtetro.client;

import com.ixtetro.callback.ItemResultCallback;
import com.ixtetro.icontrol.log.Logger;
import com.ixtetro.mall.model.ChargeResult;
import com.ixtetro.mall.model.OrderSummary;
import com.ixtetro.remote.entity.User;

class OrderRetryCallback implements ItemResultCallback {
    final MallClient client;
    private final ItemResultCallback callback;
    private final String url;
    /**
     * These order parameters are not used here; they are forwarded so that a retried request
     * matches the original one.
     */
    private final int golds;
    private final double umoney;
    private final double money;
    private final long userId;
    private final long goodsId;
    private final int numOfGoods;
    private final long addrId;
    private final String remarks;

    OrderRetryCallback(MallClient client, ItemResultCallback callback, String url, int golds, double umoney, double money, long userId, long goodsId, int numOfGoods, long addrId, String remarks) {
        this.client = client;
        this.callback = callback;
        this.url = url;
        this.golds = golds;

        this.umoney = umoney;
        this.money = money;
        this.userId = userId;

        this.goodsId = goodsId;
        this.numOfGoods = numOfGoods;
        this.addrId = addrId;

        this.remarks = remarks;
    }

    @Override
    public void onItemResult(int resultCode, OrderSummary orderSummary, ChargeResult chargeResult) {
        if (resultCode == 10703) {
            Logger.e("MallClient", "generateOrderId.....######..........need reset token, background do it!");
            // A new UserClient is built from the MallClient context just for the reset request.
            UserClient userClient = new UserClient(client.context);
            User user = UserClient.getCurrentUser(client.context);
            if (user != null) {
                userClient.resetLogin(user.getLoginToken(), new TokenResetCallback(this, user, url, golds, umoney, money, userId, goodsId, numOfGoods, addrId, remarks, callback));
            } else {
                Logger.e("MallClient", "getAnAward.....######..........after reset token, user is null!");
                callback.onItemResult(1, null, null);
            }

        } else {
            callback.onItemResult(resultCode, orderSummary, chargeResult);
        }
    }

}
