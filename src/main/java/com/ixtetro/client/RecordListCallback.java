package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.LotteryRecordsCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

import java.util.List;

/**
 * Turns the HTTP reply into a list of LotteryRecord for a LotteryRecordsCallback. The caller gets 0 with
 * the list when the server returns 10000. Other server codes are forwarded with null. Transport,
 * status or parse failures give 1.
 */
class RecordListCallback extends RequestCallBack<String> {

	final MallClient client;

	private final LotteryRecordsCallback callback;

	RecordListCallback(MallClient client, LotteryRecordsCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		this.callback.onLotteryRecords(1, null);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if ((responseInfo.statusCode == 200) && (responseInfo.result != null)) {
			ApiResponse response = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);
			if (response != null) {
				if (response.getErrcode() == 10000) {
					// The TypeReference keeps the element type of the list when the data is
					// parsed.
					List list = response.getData(new RecordListTypeReference(this));
					this.callback.onLotteryRecords(0, list);
				} else {
					this.callback.onLotteryRecords(response.getErrcode(), null);
				}
			} else
				this.callback.onLotteryRecords(1, null);
		} else {
			this.callback.onLotteryRecords(1, null);
		}
	}
}
