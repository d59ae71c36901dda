package com.ixtetro.callback;

import com.ixtetro.mall.model.OrderSummary;

/**
 * Callback interface for single entity operations
 */
public interface ItemCallback {
    /**
     * Callback for single entity retrieval
     * @param resultCode Operation result code
     * @param item Entity object
     */
    void onItem(int resultCode, OrderSummary item);
}
