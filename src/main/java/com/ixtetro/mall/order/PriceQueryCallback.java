package com.ixtetro.mall.order;

import com.ixtetro.callback.RecordCallback;

import java.util.Date;

/**
 * Stores the loaded assets and then queries the price with the umoney choice made when the request
 * started.
 */
class PriceQueryCallback implements RecordCallback {
    final MallOrderPresenter presenter;
    final boolean useUmoney;

    PriceQueryCallback(MallOrderPresenter presenter, boolean useUmoney) {
        this.presenter = presenter;
        this.useUmoney = useUmoney;
    }

    @Override
    public void onRecord(int errCode, double useUmoney, Date createTime, long userId, int recordId) {
        if (errCode == 0) {
            presenter.goldCount = recordId;
            presenter.usedUmoney = useUmoney;
            presenter.queryPrice(this.useUmoney);
        }
    }
}
