package com.ixtetro.icontrol;

import android.view.View;

import com.ixtetro.mall.model.OrderSnapshot;

/**
 * Handles a tap on the cancel button by passing the bound order to onOrderStatusChanged (the host cancels it).
 */
class OrdersAdapter$9 implements View.OnClickListener {
    final OrdersAdapter adapter;
    final OrderSnapshot order;

    OrdersAdapter$9(OrdersAdapter adapter, OrderSnapshot order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        adapter.actionListener.onOrderStatusChanged(order);
    }
}
