package com.ixtetro.callback;

import com.ixtetro.mall.model.OrderDetail;

/**
 * Callback interface for wrapper operations
 */
public interface WrapperCallback {
    /**
     * Callback for wrapper object operations
     * @param resultCode Operation result code
     * @param detail OrderDetail wrapper object
     */
    void onOrderDetail(int resultCode, OrderDetail detail);
}
