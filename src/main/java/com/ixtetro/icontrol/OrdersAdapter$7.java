package com.ixtetro.icontrol;

import android.view.View;

import com.ixtetro.mall.model.OrderSnapshot;

/**
 * Handles a tap on the remark button by passing the bound order to onOrderCancel (the host opens the comment page).
 */
class OrdersAdapter$7 implements View.OnClickListener {
    final OrdersAdapter adapter;
    final OrderSnapshot order;

    OrdersAdapter$7(OrdersAdapter adapter, OrderSnapshot order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        adapter.actionListener.onOrderCancel(order);
    }
}
