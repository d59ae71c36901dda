/*
 * Callbacks a presenter uses to update the running-issue page. LoadingView supplies the loading
 * calls, and getContext gives the presenter a Context.
 */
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
public interface FreeGoodsContinueView extends LoadingView {

    Context getContext();

    void gotoLoginPage();

    void showJoinDialog(double money, DuobaoLottery product);

    void showNewParticipant(DuobaoParticipant winnerInfo);

    void showGoods(DuobaoLottery entity);

    void showParticipants(List<LotteryWinner> entities);

    void showMyNumbers(List<String> numbers);

    void showMessage(String message);

    void showOverdue(String overdueNum);

    /**
     * The balance is a double, the same type join takes for umoney.
     */
    void showBalance(double umoney);
}
