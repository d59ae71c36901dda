package com.ixtetro.freegoods.view;

import com.ixtetro.mall.model.DuobaoLottery;
import com.ixtetro.mall.model.LotteryWinner;

import java.util.List;

/**
 * The page of a finished free goods issue: its goods, its participants and the next issue.
 */
public interface OrderListView extends LoadingView {

    void onTimeSelected(long time);

    void showPayment(DuobaoLottery lottery);

    void showProducts(List<LotteryWinner> lotteryWinners);
}
