/*
 * One method gives the result code, then the PromoItem.
 */
package com.ixtetro.callback;

import com.ixtetro.mall.model.PromoItem;

/**
 * Delivers a single PromoItem with its result code.
 */
public interface PromoItemCallback {
    void onPromoItem(int resultCode, PromoItem item);
}
