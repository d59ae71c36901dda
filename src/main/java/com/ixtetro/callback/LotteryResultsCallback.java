package com.ixtetro.callback;

import com.ixtetro.mall.model.LotteryResult;

import java.util.List;

/**
 * Callback interface for list retrieval operations
 */
public interface LotteryResultsCallback {
    /**
     * Callback for list retrieval
     * @param resultCode Operation result code
     * @param items List of LotteryResult entities
     */
    void onLotteryResults(int resultCode, List<LotteryResult> items);
}
