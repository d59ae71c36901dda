package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.MallHomeDataCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.mall.model.MallHomeData;

/**
 * Turns the HTTP reply into a MallHomeData for a MallHomeDataCallback. The caller gets 0 with data on
 * server code 10000, the server's code with null for other replies, and 1 when the request, status
 * or parse fails.
 */
class LuckyDrawInfoCallback extends RequestCallBack<String> {

	final MallClient client;

	private final MallHomeDataCallback callback;

	LuckyDrawInfoCallback(MallClient client, MallHomeDataCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		this.callback.onMallHomeData(1, null);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if ((responseInfo.statusCode == 200) && (responseInfo.result != null)) {
			ApiResponse response = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);
			if (response != null) {
				// The server's success code 10000 is mapped to 0 for the caller.
				if (response.getErrcode() == 10000) {
					MallHomeData homeData = response.getData(MallHomeData.class);
					this.callback.onMallHomeData(0, homeData);
				} else {
					this.callback.onMallHomeData(response.getErrcode(), null);
				}
			} else
				this.callback.onMallHomeData(1, null);
		} else {
			this.callback.onMallHomeData(1, null);
		}
	}
}
