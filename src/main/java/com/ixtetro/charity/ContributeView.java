/*
 * Screen callbacks a contribute presenter uses for loading, orders, messages and success.
 */
package com.ixtetro.charity;

import com.ixtetro.mall.model.ChargeResult;

public interface ContributeView {

    //显示loading
    void showLoading();

    //关闭loading
    void hideLoading();

    void showOrder(ChargeResult chargeResult);

    void onContributeSuccess();

    void showMessage(int message);
}
