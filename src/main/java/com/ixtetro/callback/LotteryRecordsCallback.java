package com.ixtetro.callback;

import com.ixtetro.mall.model.LotteryRecord;

import java.util.List;

/**
 * Callback interface for list retrieval operations
 */
public interface LotteryRecordsCallback {
    /**
     * Callback for list retrieval
     * @param resultCode Operation result code
     * @param items List of LotteryRecord entities
     */
    void onLotteryRecords(int resultCode, List<LotteryRecord> items);
}
