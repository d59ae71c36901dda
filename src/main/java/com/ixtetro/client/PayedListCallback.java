/*
 * Turns a reply listing exchange records into one onExchangeRecords call on an
 * ExchangeRecordsCallback. onSuccess parses the envelope with JsonUtil.parseObject only for a 200
 * reply that has a body. On errcode 10000 it reads the data through an
 * ExchangeRecordListTypeReference, which is built with this callback.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.ExchangeRecordsCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

import java.util.List;

/**
 * Turns the HTTP reply into a list of ExchangeRecord for an ExchangeRecordsCallback. Unlike the sibling
 * callbacks, any error here, including a server error code, reaches the caller as 1. That means
 * the server's error code is lost.
 */
class PayedListCallback extends RequestCallBack<String> {

	final MallClient client;

	private final ExchangeRecordsCallback callback;

	PayedListCallback(MallClient client, ExchangeRecordsCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		this.callback.onExchangeRecords(1, null);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// A non-200 status or a null body skips parsing and falls to the outer else.
		if ((responseInfo.statusCode == 200) && (responseInfo.result != null)) {
			ApiResponse response = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);
			if (response != null) {
				// Only server code 10000 yields data, reported as 0. Every other server code
				// becomes 1.
				if (response.getErrcode() == 10000) {
					List list = response.getData(new ExchangeRecordListTypeReference(this));
					this.callback.onExchangeRecords(0, list);
				} else {
					// For example, errcode 20001 arrives as onExchangeRecords(1, null), the same
					// as a dropped connection.
					this.callback.onExchangeRecords(1, null);
				}
			} else
				this.callback.onExchangeRecords(1, null);
		} else {
			this.callback.onExchangeRecords(1, null);
		}
	}
}
