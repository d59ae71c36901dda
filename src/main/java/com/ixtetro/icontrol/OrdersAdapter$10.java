package com.ixtetro.icontrol;

import android.view.View;

import com.ixtetro.mall.model.OrderSnapshot;

/**
 * Handles a tap on the pay-now button by passing the bound order to onOrderDelete (the host pays it).
 */
class OrdersAdapter$10 implements View.OnClickListener {
    final OrdersAdapter adapter;
    final OrderSnapshot order;

    OrdersAdapter$10(OrdersAdapter adapter, OrderSnapshot order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        adapter.actionListener.onOrderDelete(order);
    }
}
