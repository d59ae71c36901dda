/*
 * Holds the single FreeGoodsManager, built when this class is first initialised.
 */
package com.ixtetro.freegoods.manager;

class FreeGoodsManagerHolder {
    static final FreeGoodsManager INSTANCE = new FreeGoodsManager();
}
