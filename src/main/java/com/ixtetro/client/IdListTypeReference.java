/*
 * Carries the generic type List<Long> so fastjson can rebuild a list of long ids.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

class IdListTypeReference extends TypeReference<List<Long>> {

	final GoodsIdListCallback parent;

	IdListTypeReference(GoodsIdListCallback callback) {
		this.parent = callback;
	}
}
