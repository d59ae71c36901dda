/*
 * Callbacks for order actions: cancelling all, changing delivery for a promo item, and an order's
 * status change, deletion, cancellation, confirmation or payment, each per-order call passing the
 * OrderSnapshot it concerns.
 */
package com.ixtetro.icontrol;

import com.ixtetro.mall.model.OrderSnapshot;
import com.ixtetro.mall.model.PromoItem;

public interface MallOrderListener {
    void onCancelAll();

    void onDeliveryChanged(PromoItem promoItem);

    void onOrderStatusChanged(OrderSnapshot orderInfo);

    /**
     * 删除订单
     */
    void onOrderDelete(OrderSnapshot orderInfo);

    /**
     * 取消订单
     */
    void onOrderCancel(OrderSnapshot orderInfo);

    /**
     * 确认订单
     */
    void confirm(OrderSnapshot orderInfo);

    /**
     * 订单支付
     */
    void onOrderPay(OrderSnapshot orderInfo);
}
