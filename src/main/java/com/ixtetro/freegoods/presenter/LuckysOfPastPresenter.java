/*
 * Fetches the past winners for a goods id and shows them as a list, with a loading indicator
 * around the request.
 */
package com.ixtetro.freegoods.presenter;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ToastUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.LotteryResultsCallback;
import com.ixtetro.freegoods.manager.FreeGoodsManager;
import com.ixtetro.freegoods.view.LuckysPresenter;
import com.ixtetro.freegoods.view.LuckysView;
import com.ixtetro.mall.model.LotteryResult;

import java.util.List;

public class LuckysOfPastPresenter implements LuckysPresenter {
    LuckysView view;
    List<LotteryResult> records;

    public LuckysOfPastPresenter(LuckysView activity) {
        this.view = activity;
    }

    @Override
    public void loadLuckys(long goodsId) {

        view.showLoading(IControlApplication.getAppContext().getString(R.string.public_loading));

        FreeGoodsManager.getInstance().loadPastWinners(goodsId, new LotteryResultsCallback() {
            @Override
            public void onLotteryResults(int retCode, List<LotteryResult> value) {
                // Only the code is checked: code 0 with a null list still stores null and passes
                // it to showLuckys, while any nonzero code shows a toast and leaves records
                // unchanged. dismissLoading runs in both cases.
                if (retCode != 0) {
                    ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.get_something_failed));
                } else {
                    records = value;
                    view.showLuckys(records);
                }
                view.dismissLoading();
            }
        });

    }
}
