/*
 * The running-issue screen's calls: two load entry points (product number as long, issue number as
 * String), balance loading, joining with an umoney amount, click handlers and onDetach.
 */
package com.ixtetro.freegoods.view;

import android.content.Context;
import android.view.View;

/**
 * Presenter of a running free goods issue: loads it, the user's balance, joins it with umoney and
 * follows its live participants.
 */
public interface FreeGoodsContinuePresenter {

    void loadBalance();

    void start();

    void loadByProductNum(long id);

    void onButtonClick(View view);

    void openPastWinners(Context context);

    void onJoinClick(Context context);

    void loadByFreeGoodsNum(String number);

    void onDetach();

    void join(double umoney);
}
