package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.mall.model.LotteryResult;

import java.util.List;

/**
 * Carries the generic type List of LotteryResult so that fastjson builds elements of the right
 * type.
 */
class CouponListTypeReference extends TypeReference<List<LotteryResult>> {

	final CouponListCallback parent;

	CouponListTypeReference(CouponListCallback paramCouponListCallback) {
		this.parent = paramCouponListCallback;
	}
}
