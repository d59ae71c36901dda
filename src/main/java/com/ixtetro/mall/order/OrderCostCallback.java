/*
 * Stores a successful cost result on the presenter before posting 8011, so the price handler reads
 * the new priceDetail. A failure posts 8012 and keeps the previous cost.
 */
package com.ixtetro.mall.order;

import com.elnotra.app.Event;
import com.ixtetro.callback.StateCallback;
import com.ixtetro.mall.model.OrderCost;

import de.greenrobot.event.EventBus;

class OrderCostCallback implements StateCallback {
    final MallOrderPresenter presenter;

    OrderCostCallback(MallOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOrderCost(int errCode, OrderCost orderCost) {
        if (errCode == 0) {
            presenter.priceDetail = orderCost;
            EventBus.getDefault().post(new Event(8011));
        } else EventBus.getDefault().post(new Event(8012));
    }
}
