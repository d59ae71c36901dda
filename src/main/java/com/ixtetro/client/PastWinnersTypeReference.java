/*
 * A fastjson TypeReference subclass that fixes List<LotteryResult>. PastWinnersCallback creates
 * one for each successful reply and hands it to getData.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.mall.model.LotteryResult;

import java.util.List;

/**
 * Carries the generic type List of LotteryResult so that fastjson builds elements of the right
 * type.
 */
class PastWinnersTypeReference extends TypeReference<List<LotteryResult>> {

	final PastWinnersCallback parent;

	PastWinnersTypeReference(PastWinnersCallback callback) {
		this.parent = callback;
	}
}
