/*
 * Extends fastjson's TypeReference so that getData can decode into List<Family> with Family
 * elements.
 */
package com.ixtetro.family.callback.api;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.family.model.Family;

import java.util.List;

class LoadFamiliesTypeReference extends TypeReference<List<Family>>{
	final LoadFamiliesCallback callback;
	LoadFamiliesTypeReference(LoadFamiliesCallback callback)
    {
        super();
        this.callback = callback;
    }
}
