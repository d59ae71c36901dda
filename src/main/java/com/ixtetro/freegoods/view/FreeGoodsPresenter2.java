package com.ixtetro.freegoods.view;

import android.content.Context;
import android.view.View;

/**
 * Presenter of a running free goods issue: loads it, the user's balance, joins it with umoney and
 * follows its live participants.
 */
public interface FreeGoodsPresenter2 {

    void showProgress();

    void hideProgress();

    void onTimeTick(long id);

    void onButtonClick(View view);

    void showDialog(Context context);

    void hideDialog(Context context);

    void showError(String number);

    void onDetach();

    void updatePrice(double price);
}
