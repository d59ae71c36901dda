/*
 * A presenter contract with one call, taking the goods' id as a long.
 */
package com.ixtetro.freegoods.view;

/**
 * Loads the past winners of a goods.
 */
public interface LuckysPresenter {

    void loadLuckys(long goodsId);
}
