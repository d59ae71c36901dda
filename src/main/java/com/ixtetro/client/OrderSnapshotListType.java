/*
 * A fastjson TypeReference subclass that fixes List<OrderSnapshot>. MyOrdersCallback builds one
 * for each successful reply and hands it to getData.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.mall.model.OrderSnapshot;

import java.util.List;

/**
 * Type token that lets fastjson build a List<OrderSnapshot>, keeping the element type.
 */
class OrderSnapshotListType extends TypeReference<List<OrderSnapshot>> {

    final MyOrdersCallback owner;

    OrderSnapshotListType(MyOrdersCallback request) {
        this.owner = request;
    }
}
