/*
 * Two load entry points: an issue number as a String or a product number as a long.
 */
package com.ixtetro.freegoods.view;

/**
 * Loads a free goods issue by its issue number or by its product number.
 */
public interface FreeGoodsPresenter {

    void loadByFreeGoodsNum(String freeGoodsNum);

    void loadByProductNum(long productNum);
}
