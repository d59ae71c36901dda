/*
 * A fastjson TypeReference subclass that fixes List<UserCoupon>. TicketListCallback builds one for
 * each successful reply and passes it to getData.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.mall.model.UserCoupon;

import java.util.List;

/**
 * Carries the generic type List of UserCoupon so that fastjson builds elements of the right type.
 */
class TicketListTypeReference extends TypeReference<List<UserCoupon>> {

	final TicketListCallback parent;

	TicketListTypeReference(TicketListCallback callback) {
		this.parent = callback;
	}
}
