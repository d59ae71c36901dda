/*
 * Turns the reply for a duobao detail into a single onDuobaoDetail call on a VersionCallback.
 * onFailure reports transport errors. onSuccess nests its checks: status and body first, then the
 * JsonUtil.parseObject parse, then the errcode. Each failed check has its own else that reports 1,
 * so exactly one call happens on every path.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.VersionCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.mall.model.DuobaoDetail;

/**
 * Turns the HTTP reply into a DuobaoDetail result for the caller. The caller gets 0 on
 * server code 10000, the server's own code for its errors, and 1 for network, status or parse
 * failures.
 */
class OngoingDuobaosCallback extends RequestCallBack<String> {

	final MallClient client;

	private final VersionCallback callback;

	OngoingDuobaosCallback(MallClient client, VersionCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		this.callback.onDuobaoDetail(1, null);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Both conditions must hold before parsing, so parseObject never receives a null body.
		// Otherwise the outer else reports 1.
		if ((responseInfo.statusCode == 200) && (responseInfo.result != null)) {
			ApiResponse response = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);
			if (response != null) {
				// The server's success code 10000 becomes 0 for the caller.
				if (response.getErrcode() == 10000) {
					// getData reads the envelope's data field as a DuobaoDetail and passes it on
					// unchecked.
					DuobaoDetail productInfo = response.getData(DuobaoDetail.class);
					this.callback.onDuobaoDetail(0, productInfo);
				} else {
					// For example, errcode 20001 arrives as onDuobaoDetail(20001, null), which
					// callers can tell apart from the local code 1.
					this.callback.onDuobaoDetail(response.getErrcode(), null);
				}
			} else
				this.callback.onDuobaoDetail(1, null);
		} else {
			this.callback.onDuobaoDetail(1, null);
		}
	}
}
