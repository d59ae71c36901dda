/*
 * Subclasses fastjson's TypeReference so that List<FamilyActivity> keeps its element type at
 * runtime and getData can build typed items.
 */
package com.ixtetro.family.callback.api;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.family.model.FamilyActivity;

import java.util.List;

class GetUserDynamicTypeReference extends TypeReference<List<FamilyActivity>>{
	final GetUserDynamicCallback callback;
	GetUserDynamicTypeReference(GetUserDynamicCallback callback)
    {
        super();
        this.callback = callback;
    }
}
