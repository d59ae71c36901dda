package com.ixtetro.callback;

import com.ixtetro.mall.model.DuobaoLottery;

/**
 * Callback interface for object-based operations
 */
public interface DuobaoLotteryCallback {
    /**
     * Callback for object operations
     * @param resultCode Operation result code
     * @param item DuobaoLottery entity object
     */
    void onDuobaoLottery(int resultCode, DuobaoLottery item);
}
