package com.ixtetro.freegoods.view;

import android.content.Context;

import com.ixtetro.mall.model.DuobaoLottery;
import com.ixtetro.mall.model.DuobaoParticipant;
import com.ixtetro.mall.model.LotteryWinner;

import java.util.List;

/**
 * The page of a running free goods issue: its goods, the user's numbers, the participants, the
 * umoney balance and the joining's outcome.
 */
public interface GoodsDetailView2 extends LoadingView {

    Context getContext();

    void showEmpty();

    void onPriceUpdated(double money, DuobaoLottery product);

    void showRecord(DuobaoParticipant winnerInfo);

    void showOrder(DuobaoLottery entity);

    void showProducts(List<LotteryWinner> entities);

    void showImages(List<String> urls);

    void showOrderNo(String orderno);

    void showTip(String tip);

    void showBalance(double umoney);
}
