/*
 * Does for getGoodsByNumber what GoodsInfoCallback does for getGoodsInfo. A successful result
 * refreshes lastGoods and lastGoodsTime before the caller gets it, and failures pass through
 * untouched.
 */
package com.ixtetro.freegoods.manager;

import com.ixtetro.callback.DuobaoLotteryCallback;
import com.ixtetro.mall.model.DuobaoLottery;

class GoodsNumberCallback implements DuobaoLotteryCallback {
    final FreeGoodsManager manager;
    final DuobaoLotteryCallback callback;

    GoodsNumberCallback(FreeGoodsManager manager, DuobaoLotteryCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onDuobaoLottery(int retCode, DuobaoLottery result) {
        if (retCode == 0) {
            manager.lastGoods = result;
            manager.lastGoodsTime = System.currentTimeMillis();
        }

        callback.onDuobaoLottery(retCode, result);
    }
}
