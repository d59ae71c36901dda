/*
 * Click handler for a row's content area that passes its bound order to the listener's onOrderPay.
 * BaseOnClickListener routes the click into doClick.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseOnClickListener;
import com.ixtetro.mall.model.OrderSnapshot;

class OrdersAdapter$2 extends BaseOnClickListener {
    final OrdersAdapter adapter;
    final OrderSnapshot order;

    OrdersAdapter$2(OrdersAdapter adapter, OrderSnapshot order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void doClick(View v) {
        adapter.actionListener.onOrderPay(order);
    }
}
