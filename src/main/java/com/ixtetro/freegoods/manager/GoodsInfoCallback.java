/*
 * Wraps getGoodsInfo's callback. On retCode 0 the result and its arrival time go into the
 * manager's shared goods cache, so the 500 ms window counts from the response; the caller then
 * always gets the reply.
 */
package com.ixtetro.freegoods.manager;

import com.ixtetro.callback.DuobaoLotteryLoadedCallback;
import com.ixtetro.mall.model.DuobaoLottery;

class GoodsInfoCallback implements DuobaoLotteryLoadedCallback {
    final FreeGoodsManager manager;
    final DuobaoLotteryLoadedCallback callback;

    GoodsInfoCallback(FreeGoodsManager manager, DuobaoLotteryLoadedCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onDuobaoLotteryLoaded(int retCode, DuobaoLottery result) {
        if (retCode == 0) {
            manager.lastGoods = result;
            manager.lastGoodsTime = System.currentTimeMillis();
        }

        callback.onDuobaoLotteryLoaded(retCode, result);
    }
}
