/*
 * Turns a participant-list reply into one onParticipants call on a ParticipantsCallback. onSuccess
 * nests its checks: a 200 reply with a body is parsed with JsonUtil.parseObject, and a parsed
 * envelope is then split on errcode. Each failed check has its own else that reports 1, so every
 * path notifies exactly once.
 */
package com.ixtetro.client;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ixtetro.callback.ParticipantsCallback;
import com.ixtetro.icontrol.log.ApiResponse;
import com.ixtetro.icontrol.log.JsonUtil;

import java.util.List;

/**
 * Turns the HTTP reply into a list of LotteryWinner for a ParticipantsCallback. On server code 10000
 * the caller gets 0 with the list. Other server codes pass through with null. Network, status or
 * parse failures give 1.
 */
class ParticipantListCallback extends RequestCallBack<String> {

	final MallClient client;

	private final ParticipantsCallback callback;

	ParticipantListCallback(MallClient client, ParticipantsCallback callback) {
		this.client = client;
		this.callback = callback;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		this.callback.onParticipants(1, null);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Both conditions are checked before parsing, so parseObject never receives a null body.
		if ((responseInfo.statusCode == 200) && (responseInfo.result != null)) {
			ApiResponse response = JsonUtil.parseObject(responseInfo.result, ApiResponse.class);
			if (response != null) {
				if (response.getErrcode() == 10000) {
					// A TypeReference is needed here so the elements are built as the right type
					// and not as raw JSON maps.
					List list = response.getData(new ParticipantListTypeReference(this));
					// The list is declared with the raw List type and is passed to the caller as
					// getData built it.
					this.callback.onParticipants(0, list);
				} else {
					// For example, errcode 20001 gives onParticipants(20001, null), while a 500
					// status gives 1.
					this.callback.onParticipants(response.getErrcode(), null);
				}
			} else
				this.callback.onParticipants(1, null);
		} else {
			this.callback.onParticipants(1, null);
		}
	}
}
