/*
 * Subclasses fastjson's TypeReference so the List<City> type argument survives erasure, and keeps
 * the CityListCallback that created it.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.model.City;

import java.util.List;

/**
 * Carries the generic type List<City> for typed extraction of the response data.
 */
class CityListTypeRef extends TypeReference<List<City>> {

    final CityListCallback owner;

    CityListTypeRef(CityListCallback callback) {
        this.owner = callback;
    }

}
