/*
 * Callbacks a product screen implements, besides the inherited loading ones, to show an order, a
 * goods cost with original price and stock, a task receipt and a count.
 */
package com.ixtetro.mall.view;

import com.ixtetro.freegoods.view.LoadingView;
import com.ixtetro.mall.model.OrderCost;
import com.ixtetro.mall.model.SeckillGoods;
import com.ixtetro.task.data.ReceiptInfo;

public interface MallProductView extends LoadingView {

    void showOrder(SeckillGoods seckillGoods);

    void showGoods(OrderCost orderCost, double originPrice, int stock);

    void showTaskDetail(ReceiptInfo info);

    void showCount(int stock);
}
