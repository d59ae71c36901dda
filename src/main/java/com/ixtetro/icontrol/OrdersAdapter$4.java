/*
 * Callback given to an order's goods list, so a click on any goods item sends the whole order to
 * onOrderPay.
 */
package com.ixtetro.icontrol;

import com.ixtetro.mall.model.OrderSnapshot;

class OrdersAdapter$4 implements OnClickCallback {
    final OrdersAdapter adapter;
    final OrderSnapshot order;

    OrdersAdapter$4(OrdersAdapter adapter, OrderSnapshot order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick() {
        adapter.actionListener.onOrderPay(order);
    }
}
