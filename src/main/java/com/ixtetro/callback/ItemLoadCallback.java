/*
 * Hands back a result code with a single loaded OrderSummary object.
 */
package com.ixtetro.callback;

import com.ixtetro.mall.model.OrderSummary;

public interface ItemLoadCallback {
    void onItemLoaded(int resultCode, OrderSummary item);
}
