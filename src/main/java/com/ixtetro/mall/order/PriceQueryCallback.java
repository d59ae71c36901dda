/*
 * Finishes the first pricing step: a successful umoney and score lookup fills goldCount and
 * usedUmoney, then runs queryPrice with the money choice captured when refreshOrder started. An
 * error stops pricing here.
 */
package com.ixtetro.mall.order;

import com.ixtetro.callback.RecordCallback;

import java.util.Date;

class PriceQueryCallback implements RecordCallback {
    final MallOrderPresenter presenter;
    final boolean useUmoney;

    PriceQueryCallback(MallOrderPresenter presenter, boolean useUmoney) {
        this.presenter = presenter;
        this.useUmoney = useUmoney;
    }

    @Override
    public void onRecord(int errCode, double umoney, Date deadline, long countdown, int score) {
        if (errCode == 0) {
            presenter.goldCount = score;
            presenter.usedUmoney = umoney;
            presenter.queryPrice(this.useUmoney);
        }
    }
}
