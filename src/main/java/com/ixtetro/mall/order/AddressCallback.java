/*
 * Receives the loaded receipt address for the order presenter and shows it in the view.
 */
package com.ixtetro.mall.order;

import com.ixtetro.callback.ReceiptInfoCallback;
import com.ixtetro.task.data.ReceiptInfo;

class AddressCallback implements ReceiptInfoCallback {
    final MallOrderPresenter presenter;

    AddressCallback(MallOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAddress(int errCode, ReceiptInfo address) {
        // On an error the previous address stays in place, possibly null, and is shown again.
        if (errCode == 0)
            presenter.mAddress = address;
        presenter.view.showTaskDetail(presenter.mAddress);
    }
}
