/*
 * A fastjson TypeReference subclass that fixes List<Area>. ProvinceAreasCallback builds one for
 * each successful reply so that getData returns typed Area elements.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.model.Area;

import java.util.List;

/**
 * Carries the generic type List<Area> so the response data can be read as a typed list.
 */
class ProvinceAreasTypeRef extends TypeReference<List<Area>> {

    final ProvinceAreasCallback owner;

    /**
     * The owner is stored but not read by this class.
     */
    ProvinceAreasTypeRef(ProvinceAreasCallback callback) {
        this.owner = callback;
    }

}
