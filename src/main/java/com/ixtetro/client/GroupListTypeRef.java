package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.model.City;

import java.util.List;

/**
 * Carries the generic type List<City> for typed extraction of the response data.
 */
class GroupListTypeRef extends TypeReference<List<City>> {

    final GroupListCallback owner;

    GroupListTypeRef(GroupListCallback paramGroupListCallback) {
        this.owner = paramGroupListCallback;
    }

}
