/*
 * Pairs an order's detail with its prepay charge result in one IJsonable value. Both fields are
 * read and written only through plain getters and setters, with no checks, so either may be null.
 */
package com.elnotra.entity;

import com.ixtetro.common.IJsonable;
import com.ixtetro.mall.model.ChargeResult;
import com.ixtetro.mall.model.OrderDetail;

public class OrderPayData implements IJsonable {
    OrderDetail orderInfo;
    ChargeResult mPrePayParams;

    public OrderDetail getOrderInfo() {
        return orderInfo;
    }

    public ChargeResult getmPrePayParams() {
        return mPrePayParams;
    }

    public void setOrderInfo(OrderDetail orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setmPrePayParams(ChargeResult mPrePayParams) {
        this.mPrePayParams = mPrePayParams;
    }
}
