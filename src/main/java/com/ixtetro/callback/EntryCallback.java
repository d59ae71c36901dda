package com.ixtetro.callback;

import com.ixtetro.mall.model.OrderSnapshot;

/**
 * Callback interface for operations returning a single entity
 */
public interface EntryCallback {
    /**
     * Callback for a single entity result
     * @param resultCode Operation result code
     * @param entry OrderSnapshot entity object
     */
    void onEntry(int resultCode, OrderSnapshot entry);
}
