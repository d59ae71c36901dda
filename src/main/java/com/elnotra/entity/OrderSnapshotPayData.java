/*
 * Pairs an order snapshot with the charge result that holds its prepay parameters, so both can be
 * passed or converted as one object. Both fields are package-private and stay null until their
 * setters run.
 */
package com.elnotra.entity;

import com.ixtetro.common.IJsonable;
import com.ixtetro.mall.model.ChargeResult;
import com.ixtetro.mall.model.OrderSnapshot;

/**
 * Same as OrderPayData but holds an OrderSnapshot instead of an OrderDetail, for JSON conversion
 * through IJsonable.
 */
public class OrderSnapshotPayData implements IJsonable {
    OrderSnapshot orderInfo;
    ChargeResult mPrePayParams;

    public OrderSnapshot getOrderInfo() {
        return orderInfo;
    }

    public ChargeResult getmPrePayParams() {
        return mPrePayParams;
    }

    public void setOrderInfo(OrderSnapshot orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setmPrePayParams(ChargeResult mPrePayParams) {
        this.mPrePayParams = mPrePayParams;
    }
}
