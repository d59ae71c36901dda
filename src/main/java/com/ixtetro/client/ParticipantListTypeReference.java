/*
 * A fastjson TypeReference subclass that fixes List<LotteryWinner>. ParticipantListCallback builds
 * one for each successful reply and passes it to getData.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.mall.model.LotteryWinner;

import java.util.List;

/**
 * Carries the generic type List of LotteryWinner so fastjson can build typed elements.
 */
class ParticipantListTypeReference extends TypeReference<List<LotteryWinner>> {

	final ParticipantListCallback parent;

	ParticipantListTypeReference(ParticipantListCallback callback) {
		this.parent = callback;
	}
}
