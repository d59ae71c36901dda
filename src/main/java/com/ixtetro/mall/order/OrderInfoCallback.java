/*
 * Receives the details of a paid zero-price order. Success keeps them in freeOrderInfo for the
 * 8014 handler, which opens the order screen, and a failure posts 8015.
 */
package com.ixtetro.mall.order;

import com.elnotra.app.Event;
import com.ixtetro.callback.EntryCallback;
import com.ixtetro.mall.model.OrderSnapshot;

import de.greenrobot.event.EventBus;

class OrderInfoCallback implements EntryCallback {
    final MallOrderPresenter presenter;

    OrderInfoCallback(MallOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEntry(int errCode, OrderSnapshot orderInfo) {
        if (errCode == 0) {
            presenter.freeOrderInfo = orderInfo;
            EventBus.getDefault().post(new Event(8014));
        } else {
            EventBus.getDefault().post(new Event(8015));
        }
    }
}
