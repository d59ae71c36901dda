/*
 * Captures List<GoodsInfo> as a runtime generic type so fastjson can deserialize a JSON array into
 * GoodsInfo objects.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.mall.model.GoodsInfo;

import java.util.List;

class GoodsListTypeReference extends TypeReference<List<GoodsInfo>> {
    final MallGoodsCallback outer;

    GoodsListTypeReference(MallGoodsCallback outer) {
        this.outer = outer;
    }
}
