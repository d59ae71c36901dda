/*
 * Takes the raw string reply to a request and reports a single DuobaoLottery result to a
 * DuobaoLotteryLoadedCallback. onFailure handles transport errors. onSuccess requires a 200 status
 * and a non-null body, then parses them with JsonUtil.parseObject. Each branch below ends in
 * exactly one onDuobaoLotteryLoaded call, and the data is read by class as one object.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.DuobaoLotteryLoadedCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;
import com.ixtetro.mall.model.DuobaoLottery;

/**
 * Turns the HTTP reply into a DuobaoLottery for the caller. Code 0 means success. A server error
 * code other than 10000 is passed on as is. Code 1 covers transport failure, a status other than
 * 200, an empty body or unparsable JSON.
 */
class LatestDuobaoCallback extends RequestCallBack<String> {

	final MallClient client;

	private final DuobaoLotteryLoadedCallback callback;

	LatestDuobaoCallback(MallClient client, DuobaoLotteryLoadedCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		// Transport errors carry no server code, so they are reported as 1 with null.
		this.callback.onDuobaoLotteryLoaded(1, null);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if ((responseInfo.statusCode == 200) && (responseInfo.result != null)) {
			ApiResponse response = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);
			// A null here means parseObject could not read the body, and the else branch reports
			// 1.
			if (response != null) {
				// The server's success code 10000 is reported to the caller as 0.
				if (response.getErrcode() == 10000) {
					DuobaoLottery lottery = response.getData(DuobaoLottery.class);
					this.callback.onDuobaoLotteryLoaded(0, lottery);
				} else {
					// The errcode is passed on unchanged; for example, errcode 17003 reaches the
					// callback as 17003 with null data.
					this.callback.onDuobaoLotteryLoaded(response.getErrcode(), null);
				}
			} else
				this.callback.onDuobaoLotteryLoaded(1, null);
		} else {
			this.callback.onDuobaoLotteryLoaded(1, null);
		}
	}
}
