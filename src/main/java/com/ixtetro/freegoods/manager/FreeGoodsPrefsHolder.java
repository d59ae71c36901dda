/*
 * Holds the single FreeGoodsPrefs, built when this class is first initialised.
 */
package com.ixtetro.freegoods.manager;

class FreeGoodsPrefsHolder {
    static final FreeGoodsPrefs INSTANCE = new FreeGoodsPrefs();
}
