package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.UnitListCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

import java.util.List;

/**
 * Turns the HTTP reply into a list of LotteryRecord for a UnitListCallback. The caller gets 0 with
 * the list when the server returns 10000. Other server codes are forwarded with null. Transport,
 * status or parse failures give 1.
 */
class RecordListCallback extends RequestCallBack<String> {

	final MallClient client;

	private final UnitListCallback callback;

	RecordListCallback(MallClient paramMallClient, UnitListCallback paramUnitListCallback) {
		this.client = paramMallClient;
		this.callback = paramUnitListCallback;
	}

	@Override
	public void onFailure(HttpException paramHttpException, String paramString) {
		this.callback.onUnits(1, null);
	}

	@Override
	public void onSuccess(ResponseInfo<String> paramResponseInfo) {
		if ((paramResponseInfo.statusCode == 200) && (paramResponseInfo.result != null)) {
			ApiResponse localApiResponse = JsonUtil.parseObject(paramResponseInfo.result, ApiResponse.class);
			if (localApiResponse != null) {
				if (localApiResponse.getErrcode() == 10000) {
					// The TypeReference keeps the element type of the list when the data is
					// parsed.
					List localList = localApiResponse.getData(new RecordListTypeReference(this));
					this.callback.onUnits(0, localList);
				} else {
					this.callback.onUnits(localApiResponse.getErrcode(), null);
				}
			} else
				this.callback.onUnits(1, null);
		} else {
			this.callback.onUnits(1, null);
		}
	}
}
