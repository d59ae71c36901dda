package com.ixtetro.callback;

import com.ixtetro.mall.model.LotteryWinner;

import java.util.List;

/**
 * Callback interface for list retrieval operations
 */
public interface ParticipantsCallback {
    /**
     * Callback for list retrieval
     * @param resultCode Operation result code
     * @param items List of LotteryWinner entities
     */
    void onParticipants(int resultCode, List<LotteryWinner> items);
}
