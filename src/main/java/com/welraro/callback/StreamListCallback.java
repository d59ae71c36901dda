/*
 * Parses the "streams" array of the first response's JSON object into PlugTimer entries, then
 * converts each entry's action value by its action id. Id 1202 becomes a list of IrCode marked
 * encrypted, 1208 becomes a list of PacketInfo, and other ids are left as parsed. The list goes to
 * onStreams with the plug's code.
 */
package com.welraro.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.plug.bean.IrCode;
import com.ixtetro.plug.bean.PacketInfo;
import com.ixtetro.plug.bean.PlugResponse;
import com.ixtetro.plug.bean.PlugTimer;

import java.util.List;

public abstract class StreamListCallback implements ResultCallback {

	public abstract void onStreams(int errorCode, List<PlugTimer> streams);

	@Override
	public void onResult(List<PlugResponse> responses) {
		if (responses == null || responses.size() == 0) {
			onStreams(-1, null);
			return;
		} else {
			PlugResponse response = responses.get(0);
			try {
				if (response.getErrorcode() == 0) {
					JSONObject json = (JSONObject) response.getValue();
					JSONArray streamArray = json.getJSONArray("streams");
					List<PlugTimer> streams = JSON.parseArray(streamArray.toJSONString(), PlugTimer.class);
					// Because of this inner catch, a failure converting one action stops
					// conversion of the remaining entries, but the list is still delivered with
					// code 0, only partly converted.
					try {
						for (PlugTimer stream : streams) {
							if (stream.getAction().getId() == 1202) {
								List<IrCode> codes = JSON.parseArray(stream.getAction().getValue().toString(), IrCode.class);
								if (codes != null && codes.size() > 0) {
									for (IrCode code : codes) {
										code.setEcrypted(true);
									}
								}
								stream.getAction().setValue(codes);
							} else if (stream.getAction().getId() == 1208) {
								List<PacketInfo> pis = JSON.parseArray(stream.getAction().getValue().toString(), PacketInfo.class);
								stream.getAction().setValue(pis);
							}
						}
					} catch (Exception e) {
					}
					onStreams(response.getErrorcode(), streams);
				} else {
					onStreams(response.getErrorcode(), null);
				}
			} catch (Exception e) {
				// Failures outside the inner catch report the plug's own code, 0 on this path,
				// with null, so code 0 with null means the value could not be parsed.
				onStreams(response.getErrorcode(), null);
			}
		}
	}

}
