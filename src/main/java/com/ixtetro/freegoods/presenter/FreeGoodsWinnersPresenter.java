/*
 * Loads an ended issue's goods and its winner list for the overdue screen, and openNextIssue
 * passes the loaded goods' id to the view. load starts both requests at once, each with its own
 * callback, and neither waits for the other.
 */
package com.ixtetro.freegoods.presenter;

import android.support.v4.app.FragmentActivity;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.ToastUtil;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.ParticipantsCallback;
import com.ixtetro.callback.DuobaoLotteryCallback;
import com.ixtetro.freegoods.manager.FreeGoodsManager;
import com.ixtetro.freegoods.view.FreeGoodsOverduePresenter;
import com.ixtetro.freegoods.view.FreeGoodsOverdueView;
import com.ixtetro.mall.model.DuobaoLottery;
import com.ixtetro.mall.model.LotteryWinner;

import java.util.List;

public class FreeGoodsWinnersPresenter implements FreeGoodsOverduePresenter {
    FreeGoodsOverdueView view;
    /**
     * Holds only the last successful list; a failed request leaves the previous one in place.
     */
    List<LotteryWinner> participants;
    DuobaoLottery goods;

    public FreeGoodsWinnersPresenter(FreeGoodsOverdueView view) {
        this.view = view;
    }

    /**
     * goods is null until load succeeds, so this must not run before then.
     */
    @Override
    public void openNextIssue(FragmentActivity activity) {

        view.openProduct(goods.getGoods_id());
    }

    @Override
    public void load(String freeGoodsNum) {
        view.showLoading(IControlApplication.getAppContext().getString(R.string.public_loading));

        // One loading indicator covers both requests, yet each callback calls dismissLoading, so
        // the indicator closes at the first reply, success or failure, and is dismissed twice in
        // all.
        FreeGoodsManager.getInstance().getGoodsByNumber(freeGoodsNum, new DuobaoLotteryCallback() {
            @Override
            public void onDuobaoLottery(int retCode, DuobaoLottery product) {
                if (retCode == 0 && product != null) {
                    goods = product;

                    view.showGoods(goods);
                } else {
                    ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.get_something_failed));
                }
                view.dismissLoading();
            }
        });

        FreeGoodsManager.getInstance().loadParticipants(freeGoodsNum, new ParticipantsCallback() {
            @Override
            public void onParticipants(int retCode, List<LotteryWinner> value) {
                // A null list counts as failure, as it does for the goods request, and each
                // failure shows its own toast, so two failures show two toasts.
                if (retCode == 0 && value != null) {
                    participants = value;

                    view.showParticipants(participants);
                } else {
                    ToastUtil.showShortToast(IControlApplication.getAppContext(), IControlApplication.getAppContext().getString(R.string.get_something_failed));
                }
                view.dismissLoading();
            }
        });
    }
}
