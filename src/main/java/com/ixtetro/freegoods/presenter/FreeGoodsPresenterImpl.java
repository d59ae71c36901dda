/*
 * Loads one issue either by product id or by issue number and, from the result, tells the view
 * which screen to show: no data, load failed, overdue or continue.
 */
package com.ixtetro.freegoods.presenter;

import com.ixtetro.callback.DuobaoLotteryCallback;
import com.ixtetro.callback.DuobaoLotteryLoadedCallback;
import com.ixtetro.freegoods.manager.FreeGoodsManager;
import com.ixtetro.freegoods.view.FreeGoodsPresenter;
import com.ixtetro.freegoods.view.FreeGoodsView;
import com.ixtetro.mall.model.DuobaoLottery;

public class FreeGoodsPresenterImpl implements FreeGoodsPresenter {
    FreeGoodsView view;
    private DuobaoLottery goods;

    public FreeGoodsPresenterImpl(FreeGoodsView view) {
        this.view = view;
    }

    /**
     * Null shows no data; status 0 opens the continue fragment and any other status, such as 1,
     * opens the overdue one, both keyed by the issue number.
     */
    final void bindGoods(DuobaoLottery value) {
        if (value == null) {
            view.showNoData();
        } else {
            goods = value;
            if (goods.getStatus() != 0) {
                view.showOverdueFragment(goods.getNumber());
            } else {
                view.showContinueFragment(goods.getNumber());
            }

        }
    }

    @Override
    public void loadByProductNum(long id) {

        FreeGoodsManager.getInstance().getGoodsInfo(id, new DuobaoLotteryLoadedCallback() {
            @Override
            public void onDuobaoLotteryLoaded(int retCode, DuobaoLottery value) {
                // Code 0 with null data still reaches bindGoods, which then shows no data; code
                // 21006 also means no data, and every other code shows load failed.
                if (retCode == 0) {
                    bindGoods(value);
                } else if (retCode == 21006) {
                    view.showNoData();
                } else {
                    view.showLoadFailed();
                }
            }
        });
    }

    @Override
    public void loadByFreeGoodsNum(String number) {
        FreeGoodsManager.getInstance().getGoodsByNumber(number, new DuobaoLotteryCallback() {
            @Override
            public void onDuobaoLottery(int retCode, DuobaoLottery product) {
                // Unlike the product-id path, 21006 gets no special case here and shows load
                // failed like any other nonzero code.
                if (retCode != 0) {
                    view.showLoadFailed();
                } else {
                    bindGoods(product);
                }
            }
        });

    }
}
