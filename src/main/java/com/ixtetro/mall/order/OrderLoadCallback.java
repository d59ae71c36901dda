/*
 * Handles the reply to a flash-sale order made by submitOrder, which only runs when payType is not
 * 1. It maps errors the same way as OrderDetailCallback but receives no ChargeResult, so only
 * createdOrder is set, and the 8001 handler then pays by order id.
 */
package com.ixtetro.mall.order;

import com.elnotra.app.Event;
import com.ixtetro.callback.ItemLoadCallback;
import com.ixtetro.mall.model.OrderSummary;

import de.greenrobot.event.EventBus;

class OrderLoadCallback implements ItemLoadCallback {
    final MallOrderPresenter presenter;

    OrderLoadCallback(MallOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemLoaded(int errCode, OrderSummary order) {
        // Loading closes before any outcome is reported.
        presenter.view.dismissLoading();
        if (errCode == 0) {
            presenter.createdOrder = order;
            EventBus.getDefault().post(new Event(8001, order));
        } else if (errCode == 17004) {
            // too many orders
            EventBus.getDefault().post(new Event(8020));
        } else if (errCode == 10704) {
            // user not logged in
            EventBus.getDefault().post(new Event(8021));
        } else if (errCode == 21011) {
            // address outside the delivery area
            if (presenter.mAddress != null) {
                // Province then city, joined with no separator.
                String province = presenter.mAddress.getProvince() + presenter.mAddress.getCity();

                new Event(8111, province).send();
            } else {
                new Event(8111, "").send();
            }

        } else {
            EventBus.getDefault().post(new Event(8002));
        }
    }
}
