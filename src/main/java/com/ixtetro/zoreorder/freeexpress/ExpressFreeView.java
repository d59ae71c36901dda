/*
 * Declares the callback through which the presenter hands loaded goods to the screen.
 */
package com.ixtetro.zoreorder.freeexpress;

import com.ixtetro.mall.model.GoodsInfo;

import java.util.List;

public interface ExpressFreeView {

    /**
     * 加载0元购产品
     */
    void showProducts(List<GoodsInfo> products);
}
