/*
 * Turns the reply to a goods request into a call on GoodsCallback. It reports status 0 with the
 * parsed list only when the HTTP status is 200, the body parses as an ApiResponse and its errcode
 * is 10000. Every other case reports status 1 with a null list, including network failure, a null
 * body and unparsable JSON.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.GoodsCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

import java.util.List;

class GoodsListCallback extends RequestCallBack<String> {
	final MallClient outer;
	private final GoodsCallback callback;

	GoodsListCallback(MallClient client, GoodsCallback callback) {
		this.outer = client;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		this.callback.onGoods(1, null);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if ((responseInfo.statusCode != 200) || (responseInfo.result == null)) {
			this.callback.onGoods(1, null);
			return;
		}
		ApiResponse response = JsonUtil.parse(responseInfo.result, ApiResponse.class);
		if (response == null) {
			this.callback.onGoods(1, null);
			return;
		}
		if (response.getErrcode() == 10000) {
			// GoodsListType supplies the List<GoodsInfo> element type used to read the data field.
			List list = response.getData(new GoodsListType(this));
			this.callback.onGoods(0, list);
			return;
		}
		this.callback.onGoods(1, null);
	}
}
