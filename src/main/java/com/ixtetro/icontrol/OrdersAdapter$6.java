/*
 * Reopens the product page for an order. It logs a tracking event with the first goods item's
 * name, then starts MallBrowserActivity with a product URL built from that item's goods_id in the
 * intent_param_url extra. Only the first item is read, so the goods list must not be empty.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.util.TrackingEvents;
import com.ixtetro.mall.model.OrderSnapshot;
import com.ixtetro.mall.view.MallBrowserActivity;

class OrdersAdapter$6 implements View.OnClickListener {
    final OrdersAdapter adapter;
    final OrderSnapshot order;

    OrdersAdapter$6(OrdersAdapter adapter, OrderSnapshot order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        TrackingEvents.trackEventWithValue("我的订单", "页面事件", "再次购买" + order.getGoods().get(0).getGoods_name());
        Intent intent = new Intent(adapter.context, MallBrowserActivity.class);
        intent.putExtra("intent_param_url", "http://h5.shop.example/h5/mall/product.html?goods_id=" + order.getGoods().get(0).getGoods_id());
        adapter.context.startActivity(intent);
    }
}
