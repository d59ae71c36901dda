/*
 * Callbacks FreeGoodsTask makes right after its progress or status changes.
 */
package com.ixtetro.freegoods.model;

public interface FreeGoodsTaskObserver {

    void onProgressChanged(FreeGoodsTask event);

    void onStatusChanged(FreeGoodsTask event);
}
