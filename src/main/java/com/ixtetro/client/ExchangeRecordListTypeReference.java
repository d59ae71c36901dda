/*
 * Subclasses fastjson's TypeReference so the List<ExchangeRecord> type argument survives erasure,
 * and keeps the PayedListCallback that creates it as parent.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.mall.model.ExchangeRecord;

import java.util.List;

/**
 * Carries the generic type List of ExchangeRecord so that fastjson builds elements of the right
 * type.
 */
class ExchangeRecordListTypeReference extends TypeReference<List<ExchangeRecord>> {

	final PayedListCallback parent;

	ExchangeRecordListTypeReference(PayedListCallback callback) {
		this.parent = callback;
	}
}
