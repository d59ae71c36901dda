/*
 * Turns the HTTP reply into an OrderSummary for an ItemLoadCallback. Server code 10000 gives 0
 * with the summary, 10702 and 10704 are both reported as 10704, and other server codes pass
 * through with null. A failed request, a status other than 200, a null body or a parse failure
 * gives 1.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.ItemLoadCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.mall.model.OrderSummary;

class OrderResultCallback extends RequestCallBack<String> {

	final MallClient client;

	private final ItemLoadCallback callback;

	OrderResultCallback(MallClient client, ItemLoadCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		this.callback.onItemLoaded(1, null);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if ((responseInfo.statusCode == 200) && (responseInfo.result != null)) {
			ApiResponse response = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);
			if (response != null) {
				if (response.getErrcode() == 10000) {
					OrderSummary orderSummary = response.getData(OrderSummary.class);
					this.callback.onItemLoaded(0, orderSummary);
				} else if ((response.getErrcode() == 17000) || (response.getErrcode() == 17001)) {
					this.callback.onItemLoaded(response.getErrcode(), null);
				} else if ((response.getErrcode() == 10702) || (response.getErrcode() == 10704)) {
					// Both codes collapse to 10704, so the caller cannot tell 10702 from 10704.
					this.callback.onItemLoaded(10704, null);
				} else {
					this.callback.onItemLoaded(response.getErrcode(), null);
				}
			} else
				this.callback.onItemLoaded(1, null);
		} else {
			this.callback.onItemLoaded(1, null);
		}
	}
}
