/*
 * Wraps the ItemCallback given to FreeGoodsManager.acceptDuobaoWin. When the order call returns,
 * it first hands retCode and order to the caller. It then deletes the locally stored win for
 * duobaoNo, whatever retCode is.
 */
package com.ixtetro.freegoods.manager;

import com.ixtetro.callback.ItemCallback;
import com.ixtetro.freegoods.model.DuobaoWin;
import com.ixtetro.mall.model.OrderSummary;

class DuobaoRemoveCallback implements ItemCallback {
    final FreeGoodsManager manager;
    final ItemCallback callback;
    final String duobaoNo;

    DuobaoRemoveCallback(FreeGoodsManager manager, ItemCallback callback, String duobaoNo) {
        this.manager = manager;
        this.callback = callback;
        this.duobaoNo = duobaoNo;
    }

    @Override
    public void onItem(int retCode, OrderSummary order) {
        callback.onItem(retCode, order);
        DuobaoWin win = new DuobaoWin();
        win.setDuobao_no(duobaoNo);
        FreeGoodsPrefs.getInstance().removeDuobaoWin(win.getDuobao_no());
    }
}
