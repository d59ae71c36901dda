package com.ixtetro.freegoods.view;

/**
 * The free goods detail screen: an issue still running, one that is over, no issue, or a failure.
 */
public interface FreeGoodsView {

    void showNoData();

    void showLoadFailed();

    void showContinueFragment(String freeGoodsNum);

    void showOverdueFragment(String freeGoodsNum);
}
