/*
 * Handles the confirm-receipt button: it logs a tracking event, then passes the bound order to the
 * listener's confirm. The event is logged before confirm runs.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.util.TrackingEvents;
import com.ixtetro.mall.model.OrderSnapshot;

class OrdersAdapter$8 implements View.OnClickListener {
    final OrdersAdapter adapter;
    final OrderSnapshot order;

    OrdersAdapter$8(OrdersAdapter adapter, OrderSnapshot order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        TrackingEvents.trackEventWithValue("我的订单", "页面事件", "确认收货");
        adapter.actionListener.confirm(order);
    }
}
