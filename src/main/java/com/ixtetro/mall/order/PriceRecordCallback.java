/*
 * Checks the user's umoney and score after showLoading and reprices only when either differs from
 * the stored value. For example, a score of 120 against a stored 100 runs refreshOrder, while
 * equal values send no request.
 */
package com.ixtetro.mall.order;

import com.ixtetro.callback.RecordCallback;

import java.util.Date;

class PriceRecordCallback implements RecordCallback {
    final MallOrderPresenter presenter;

    PriceRecordCallback(MallOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRecord(int errCode, double umoney, Date deadline, long countdown, int score) {
        if (errCode == 0) {
            if (presenter.goldCount != score
                    || presenter.usedUmoney != umoney) {
                presenter.goldCount = score;
                presenter.usedUmoney = umoney;
                presenter.refreshOrder(presenter.pendingRefresh);
            }
        }
    }
}
