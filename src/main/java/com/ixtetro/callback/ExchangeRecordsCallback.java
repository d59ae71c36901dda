package com.ixtetro.callback;

import com.ixtetro.mall.model.ExchangeRecord;

import java.util.List;

/**
 * Callback interface for list retrieval operations
 */
public interface ExchangeRecordsCallback {
    /**
     * Callback for list retrieval
     * @param resultCode Operation result code
     * @param items List of ExchangeRecord entities
     */
    void onExchangeRecords(int resultCode, List<ExchangeRecord> items);
}
