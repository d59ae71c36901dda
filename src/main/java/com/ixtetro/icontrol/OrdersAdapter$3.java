/*
 * Click handler for the free-order button that passes the adapter's freeGoods, read at click time,
 * to onDeliveryChanged.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.BaseOnClickListener;

class OrdersAdapter$3 extends BaseOnClickListener {
    final OrdersAdapter adapter;

    OrdersAdapter$3(OrdersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void doClick(View v) {
        adapter.actionListener.onDeliveryChanged(adapter.freeGoods);
    }
}
