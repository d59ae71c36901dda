/*
 * Turns a coupon-list reply into one onCoupons call on a CouponsCallback. onSuccess parses the
 * envelope with JsonUtil.parseObject only for a 200 reply that has a body, then builds a typed
 * list through TicketListTypeReference on errcode 10000. Each failed check has its own else that
 * reports 1.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.CouponsCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

import java.util.List;

/**
 * Turns the HTTP reply into a list of UserCoupon for a CouponsCallback. The caller gets 0 with the
 * list on server code 10000, the server code with null on its errors, and 1 for network, status or
 * parse failure.
 */
class TicketListCallback extends RequestCallBack<String> {

	final MallClient client;

	private final CouponsCallback callback;

	TicketListCallback(MallClient client, CouponsCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		this.callback.onCoupons(1, null);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Both conditions must hold before parsing, so parseObject never gets a null body.
		// Otherwise the outer else reports 1.
		if ((responseInfo.statusCode == 200) && (responseInfo.result != null)) {
			ApiResponse response = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);
			if (response != null) {
				if (response.getErrcode() == 10000) {
					// The TypeReference is required because a plain class cannot express the
					// element type.
					List list = response.getData(new TicketListTypeReference(this));
					this.callback.onCoupons(0, list);
				} else {
					// For example, errcode 20001 gives onCoupons(20001, null), which stays
					// distinct from the local failure code 1.
					this.callback.onCoupons(response.getErrcode(), null);
				}
			} else
				this.callback.onCoupons(1, null);
		} else {
			this.callback.onCoupons(1, null);
		}
	}
}
