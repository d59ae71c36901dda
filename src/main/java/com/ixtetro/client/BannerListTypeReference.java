package com.ixtetro.client;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.mall.model.UserCoupon;

import java.util.List;

/**
 * Carries the generic type List of UserCoupon so that fastjson builds elements of the right type.
 */
class BannerListTypeReference extends TypeReference<List<UserCoupon>> {

	final BannerListCallback parent;

	BannerListTypeReference(BannerListCallback paramBannerListCallback) {
		this.parent = paramBannerListCallback;
	}
}
