package com.ixtetro.callback;

import com.ixtetro.mall.model.Gift;

import java.util.List;

/**
 * Callback interface for list retrieval operations
 */
public interface GiftsCallback {
    /**
     * Callback for list retrieval
     * @param resultCode Operation result code
     * @param items List of Gift entities
     */
    void onGifts(int resultCode, List<Gift> items);
}
