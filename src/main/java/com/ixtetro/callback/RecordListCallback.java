package com.ixtetro.callback;

import com.ixtetro.mall.model.OrderSnapshot;

import java.util.List;

/**
 * Callback interface for record-related operations
 */
public interface RecordListCallback {
    /**
     * Callback for record list retrieval
     * @param resultCode Operation result code
     * @param records List of OrderSnapshot entities
     */
    void onRecords(int resultCode, List<OrderSnapshot> records);
}
