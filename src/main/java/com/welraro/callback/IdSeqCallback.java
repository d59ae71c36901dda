/*
 * Reads the integer "id_seq" from the first response's JSON value and reports it with code 0; a
 * missing key yields 0. Empty input or any parse exception reports 101 with 0, and a nonzero plug
 * error code is passed through.
 */
package com.welraro.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.plug.bean.PlugResponse;

import java.util.List;

public abstract class IdSeqCallback implements ResultCallback {

	@Override
	public void onResult(List<PlugResponse> responses) {
		try {
			if (responses == null || responses.size() == 0) {
				onIdSeq(101, 0);
				return;
			} else {
				PlugResponse response = responses.get(0);
				if (response.getErrorcode() != 0) {
					onIdSeq(response.getErrorcode(), 0);
					return;
				} else {
					JSONObject jsonObject = JSON.parseObject(response.getValue().toString());
					onIdSeq(0, jsonObject.getIntValue("id_seq"));
					return;
				}
			}
		} catch (Exception e) {
			
		}

		onIdSeq(101, 0);
	}

	public abstract void onIdSeq(int errorCode, int idSeq);
}
