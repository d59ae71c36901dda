/*
 * Takes the raw string reply to a request and reports a single DuobaoLottery result to a
 * DuobaoLotteryCallback. onFailure handles transport errors. onSuccess requires a 200 status and a
 * non-null body, then parses them with JsonUtil.parseObject. Every branch below ends in exactly
 * one callback call.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.DuobaoLotteryCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.mall.model.DuobaoLottery;

/**
 * Turns the HTTP reply into a DuobaoLottery for a DuobaoLotteryCallback. The caller gets 0 with data on
 * server code 10000, the server code with null on other errors, and 1 on transport, status or
 * parse failure.
 */
class DuobaoDetailCallback extends RequestCallBack<String> {

	final MallClient client;

	private final DuobaoLotteryCallback callback;

	DuobaoDetailCallback(MallClient client, DuobaoLotteryCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Transport errors carry no server code, so they are reported as 1 with null.
		this.callback.onDuobaoLottery(1, null);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if ((responseInfo.statusCode == 200) && (responseInfo.result != null)) {
			ApiResponse response = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);
			// A null here means the body could not be parsed into an ApiResponse, and the else
			// branch reports 1.
			if (response != null) {
				// The server's success code 10000 is translated to 0 for the caller.
				if (response.getErrcode() == 10000) {
					DuobaoLottery lottery = response.getData(DuobaoLottery.class);
					this.callback.onDuobaoLottery(0, lottery);
				} else {
					// The server errcode is forwarded unchanged; for example, errcode 17003
					// reaches the callback as 17003 with null data.
					this.callback.onDuobaoLottery(response.getErrcode(), null);
				}
			} else
				this.callback.onDuobaoLottery(1, null);
		} else {
			this.callback.onDuobaoLottery(1, null);
		}
	}
}
