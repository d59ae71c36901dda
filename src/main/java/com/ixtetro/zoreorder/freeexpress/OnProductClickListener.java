/*
 * Declares the package-private callback the adapter uses to report which product's button was
 * tapped.
 */
package com.ixtetro.zoreorder.freeexpress;

import com.ixtetro.mall.model.GoodsInfo;

interface OnProductClickListener {
    void onProductClick(GoodsInfo goods);
}
