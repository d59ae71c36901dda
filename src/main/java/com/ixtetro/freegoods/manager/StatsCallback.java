/*
 * Passes loadBalance's server result to the caller's RecordCallback, with retCode, umoney,
 * deadline, countdown and score unchanged.
 */
package com.ixtetro.freegoods.manager;

import com.ixtetro.callback.RecordCallback;

import java.util.Date;

class StatsCallback implements RecordCallback {
    final FreeGoodsManager manager;
    final RecordCallback callback;

    StatsCallback(FreeGoodsManager manager, RecordCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onRecord(int retCode, double umoney, Date deadline, long countdown, int score) {
        callback.onRecord(retCode, umoney, deadline, countdown, score);
    }
}
