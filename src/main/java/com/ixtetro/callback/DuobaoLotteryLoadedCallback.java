package com.ixtetro.callback;

import com.ixtetro.mall.model.DuobaoLottery;

/**
 * Callback interface for object-based operations
 */
public interface DuobaoLotteryLoadedCallback {
    /**
     * Callback for object operations
     * @param resultCode Operation result code
     * @param item DuobaoLottery entity object
     */
    void onDuobaoLotteryLoaded(int resultCode, DuobaoLottery item);
}
