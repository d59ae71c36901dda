/*
 * Handles the server reply to a non-flash order creation on either platform. Success stores the
 * order and its prepay parameters on the presenter and posts 8001. Known error codes map to their
 * own events and any other code to 8002, and the loading view closes first in every case.
 */
package com.ixtetro.mall.order;

import com.elnotra.app.Event;
import com.ixtetro.callback.ItemDetailCallback;
import com.ixtetro.mall.model.ChargeResult;
import com.ixtetro.mall.model.OrderSummary;

import de.greenrobot.event.EventBus;

class OrderDetailCallback implements ItemDetailCallback {
    final MallOrderPresenter presenter;

    OrderDetailCallback(MallOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemDetail(int errCode, OrderSummary order, ChargeResult predeposit) {
        presenter.view.dismissLoading();
        if (errCode == 0) {
            presenter.createdOrder = order;
            presenter.mPrePayParams = predeposit;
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
                // Province and city are joined without a separator, and a missing address sends an
                // empty string.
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
