/*
 * Captures List<GoodsInfo> as a fastjson TypeReference so reply data parses into a typed list.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.mall.model.GoodsInfo;

import java.util.List;

class GoodsListType extends TypeReference<List<GoodsInfo>> {
    final GoodsListCallback outer;

    GoodsListType(GoodsListCallback callback) {
        outer = callback;
    }
}
