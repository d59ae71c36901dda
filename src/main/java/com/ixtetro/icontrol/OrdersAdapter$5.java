/*
 * Opens the logistics lookup for an order. It logs a tracking event, builds a web search URL from
 * the order's express number, and starts an ACTION_VIEW activity for it from the adapter's context
 * with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elnotra.util.TrackingEvents;
import com.ixtetro.mall.model.OrderSnapshot;

class OrdersAdapter$5 implements View.OnClickListener {
    final OrdersAdapter adapter;
    final OrderSnapshot order;

    OrdersAdapter$5(OrdersAdapter adapter, OrderSnapshot order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        TrackingEvents.trackEventWithValue("我的订单", "页面事件", "查看物流");
        Uri uri = Uri.parse("https://www.baidu.com/s?wd=" + order.getExpress_no());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.context.startActivity(intent);
    }
}
