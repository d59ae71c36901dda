/*
 * Reduces the HTTP reply to a single code for a CodeCallback. It gives 0 when the server code is
 * 10000 and the server's code otherwise. A failed request, a status other than 200, a null body or
 * a parse failure gives 1.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.CodeCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

class ResultCodeCallback extends RequestCallBack<String> {

	final MallClient client;

	private final CodeCallback callback;

	ResultCodeCallback(MallClient client, CodeCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		this.callback.onCode(1);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if ((responseInfo.statusCode == 200) && (responseInfo.result != null)) {
			ApiResponse response = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);
			if (response != null) {
				// Any data in the reply is dropped, because the caller only receives a code.
				if (response.getErrcode() == 10000)
					this.callback.onCode(0);
				else {
					this.callback.onCode(response.getErrcode());
				}
			} else
				this.callback.onCode(1);
		} else
			this.callback.onCode(1);
	}
}
