/*
 * Keeps the generic type List<LotteryRecord> so RecordListCallback's getData call can rebuild
 * typed records.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.mall.model.LotteryRecord;

import java.util.List;

class RecordListTypeReference extends TypeReference<List<LotteryRecord>> {

	final RecordListCallback parent;

	RecordListTypeReference(RecordListCallback parent) {
		this.parent = parent;
	}
}
