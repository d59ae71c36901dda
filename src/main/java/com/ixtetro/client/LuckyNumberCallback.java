/*
 * Turns the HTTP reply into the lucky_no string for a TextCallback. The caller gets 0 with the
 * string on server code 10000, the server's code with null on other codes, and 1 when the request
 * fails, the status isn't 200, the body is null or it doesn't parse.
 */
package com.ixtetro.client;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.TextCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

class LuckyNumberCallback extends RequestCallBack<String> {

	final MallClient client;

	private final TextCallback callback;

	LuckyNumberCallback(MallClient client, TextCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		this.callback.onText(1, null);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if ((responseInfo.statusCode == 200) && (responseInfo.result != null)) {
			ApiResponse response = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);
			if (response != null) {
				if (response.getErrcode() == 10000) {
					// If the reply has no data object, data is null and the next line
					// throws instead of reporting an error code.
					JSONObject data = response.getData(JSONObject.class);
					// fastjson's getString returns null when lucky_no is absent, so the caller can
					// get 0 with null text.
					String str = data.getString("lucky_no");
					this.callback.onText(0, str);
				} else {
					this.callback.onText(response.getErrcode(), null);
				}
			} else
				this.callback.onText(1, null);
		} else {
			this.callback.onText(1, null);
		}
	}
}
