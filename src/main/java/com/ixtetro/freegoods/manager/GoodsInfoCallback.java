package com.ixtetro.freegoods.manager;

import com.ixtetro.callback.ObjectLoadCallback;
import com.ixtetro.mall.model.DuobaoLottery;

class GoodsInfoCallback implements ObjectLoadCallback {
    final FreeGoodsManager manager;
    final ObjectLoadCallback callback;

    GoodsInfoCallback(FreeGoodsManager manager, ObjectLoadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onDuobaoLotteryLoaded(int retCode, DuobaoLottery result) {
        // Only a successful load refreshes the shared cache, so a failed call never replaces the
        // last good result that the 500 ms reuse check reads.
        if (retCode == 0) {
            manager.lastGoods = result;
            manager.lastGoodsTime = System.currentTimeMillis();
        }

        callback.onDuobaoLotteryLoaded(retCode, result);
    }
}
