package com.ixtetro.callback;

import com.ixtetro.mall.model.OrderCost;

/**
 * Callback interface for state retrieval operations
 */
public interface StateCallback {
    /**
     * Callback for state retrieval
     * @param resultCode Operation result code
     * @param state OrderCost state object
     */
    void onState(int resultCode, OrderCost state);
}
