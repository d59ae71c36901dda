package com.ixtetro.callback;

import com.ixtetro.mall.model.GoodsInfo;

import java.util.List;

/**
 * Callback interface for list retrieval operations
 */
public interface GoodsCallback {
    /**
     * Callback for list retrieval
     * @param resultCode Operation result code
     * @param items List of GoodsInfo entities
     */
    void onGoods(int resultCode, List<GoodsInfo> items);
}
