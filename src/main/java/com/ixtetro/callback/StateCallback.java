package com.ixtetro.callback;

import com.ixtetro.mall.model.OrderCost;

/**
 * Callback interface for state retrieval operations
 */
public interface StateCallback {
    /**
     * Callback for state retrieval
     * @param resultCode Operation result code
     * @param cost OrderCost state object
     */
    void onOrderCost(int resultCode, OrderCost cost);
}
