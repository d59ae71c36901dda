/*
 * Turns a past-winners reply into one onLotteryResults call on a LotteryResultsCallback. onSuccess
 * parses the envelope with JsonUtil.parseObject only for a 200 reply that has a body. On errcode
 * 10000 it builds the typed list through PastWinnersTypeReference. Each failed check has its own
 * else, so the caller is notified exactly once.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.LotteryResultsCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

import java.util.List;

/**
 * Turns the HTTP reply into a list of LotteryResult for a LotteryResultsCallback. The caller gets 0
 * with data on success and the server's code on its errors. Network failure, a non-200 status, an
 * empty body or bad JSON give 1.
 */
class PastWinnersCallback extends RequestCallBack<String> {

	final MallClient client;

	private final LotteryResultsCallback callback;

	PastWinnersCallback(MallClient client, LotteryResultsCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		this.callback.onLotteryResults(1, null);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Both conditions must hold before parsing. Otherwise the outer else reports 1 without
		// touching the body.
		if ((responseInfo.statusCode == 200) && (responseInfo.result != null)) {
			ApiResponse response = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);
			if (response != null) {
				if (response.getErrcode() == 10000) {
					// The anonymous-style TypeReference keeps the element type that erasure would
					// otherwise lose.
					List list = response.getData(new PastWinnersTypeReference(this));
					this.callback.onLotteryResults(0, list);
				} else {
					// For example, errcode 20001 gives onLotteryResults(20001, null), which stays
					// distinct from the local code 1.
					this.callback.onLotteryResults(response.getErrcode(), null);
				}
			} else
				this.callback.onLotteryResults(1, null);
		} else {
			this.callback.onLotteryResults(1, null);
		}
	}
}
