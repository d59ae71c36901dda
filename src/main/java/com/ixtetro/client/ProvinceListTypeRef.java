/*
 * A fastjson TypeReference subclass that fixes List<Province>. ProvinceListCallback creates one
 * for each successful reply and passes it to getData.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.model.Province;

import java.util.List;

/**
 * Carries the generic type List<Province> for typed reading of the response data.
 */
class ProvinceListTypeRef extends TypeReference<List<Province>> {

    final ProvinceListCallback owner;

    ProvinceListTypeRef(ProvinceListCallback callback) {
        this.owner = callback;
    }

}
