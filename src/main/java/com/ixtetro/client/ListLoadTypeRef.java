package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.model.Area;

import java.util.List;

/**
 * Carries the generic type List<Area> for typed reading of the response data.
 */
class ListLoadTypeRef extends TypeReference<List<Area>> {

    final ListLoadCallback owner;

    ListLoadTypeRef(ListLoadCallback paramListLoadCallback) {
        this.owner = paramListLoadCallback;
    }

}
