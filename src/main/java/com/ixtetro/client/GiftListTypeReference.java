/*
 * Captures List<Gift> as a runtime generic type so fastjson can deserialize a JSON array into Gift
 * objects.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.mall.model.Gift;

import java.util.List;

class GiftListTypeReference extends TypeReference<List<Gift>> {
    final GiftListCallback outer;

    GiftListTypeReference(GiftListCallback outer) {
        this.outer = outer;
    }
}
