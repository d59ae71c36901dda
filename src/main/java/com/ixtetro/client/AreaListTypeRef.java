/*
 * Subclasses fastjson's TypeReference so the List<Area> type argument survives erasure, and keeps
 * the AreaListCallback that created it.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.model.Area;

import java.util.List;

/**
 * Carries the generic type List<Area> for typed reading of the response data.
 */
class AreaListTypeRef extends TypeReference<List<Area>> {

    final AreaListCallback owner;

    AreaListTypeRef(AreaListCallback callback) {
        this.owner = callback;
    }

}
