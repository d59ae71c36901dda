/*
 * Callbacks for the finished-issue page, with loading calls from LoadingView. openProduct takes
 * the product number as a long, the same type FreeGoodsPresenter.loadByProductNum takes.
 */
package com.ixtetro.freegoods.view;

import com.ixtetro.mall.model.DuobaoLottery;
import com.ixtetro.mall.model.LotteryWinner;

import java.util.List;

/**
 * The page of a finished free goods issue: its goods, its participants and the next issue.
 */
public interface FreeGoodsOverdueView extends LoadingView {

    void openProduct(long productNum);

    void showGoods(DuobaoLottery lottery);

    void showParticipants(List<LotteryWinner> lotteryWinners);
}
