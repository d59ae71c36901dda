package com.ixtetro.freegoods.view;

import android.view.View;

/**
 * Presenter of the free goods screen: loads the user's issues and answers the rows' and the
 * screen's buttons (a row's index is its button's tag).
 */
public interface MyFreeGoodsPresenter {

    void load();

    void onActionClick(View view);

    void onLeftClick(View view);

    void onRightClick(View view);

    void onButtonClick(View view);
}
