/*
 * Callbacks a mall screen implements so other code can drive it: empty, error, loading, retry and
 * network-error states, dialogs and messages, a task receipt, the product list or one product with
 * its seckill data, the refresh state, the buy button and an event hook.
 */
package com.ixtetro.mall.view;

import android.view.View;

import com.elnotra.app.Event;
import com.ixtetro.mall.model.GoodsInfo;
import com.ixtetro.mall.model.SeckillGoods;
import com.ixtetro.task.data.ReceiptInfo;

import java.util.List;

public interface MallView {

    void showEmpty();

    void showError();

    void showLoading();

    void hideLoading();

    void showRetry();

    void showNetworkError();

    void showDialog(View view, String text);

    void showTask(ReceiptInfo receiptInfo);

    void showProductList(List<GoodsInfo> goods);

    void showProduct(GoodsInfo goodsInfo, SeckillGoods seckill, int leftTime, boolean start);

    void setRefreshing(boolean refreshing);

    void setBuyEnabled(boolean enabled);

    void showMessage(String msg);

    void onEventMainThread(Event event);
}
