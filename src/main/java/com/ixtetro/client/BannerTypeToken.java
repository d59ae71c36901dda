package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.mall.model.OrderSnapshot;

import java.util.List;

/**
 * Type token that lets fastjson build a List<OrderSnapshot>, keeping the element type.
 */
class BannerTypeToken extends TypeReference<List<OrderSnapshot>> {

    final BannerListCallback2 owner;

    BannerTypeToken(BannerListCallback2 request) {
        this.owner = request;
    }
}
