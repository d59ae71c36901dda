/*
 * Delivers a result code, an OrderSummary and a ChargeResult in one call.
 */
package com.ixtetro.callback;

import com.ixtetro.mall.model.ChargeResult;
import com.ixtetro.mall.model.OrderSummary;

public interface ItemDetailCallback {
    void onItemDetail(int resultCode, OrderSummary item, ChargeResult data);
}
