/*
 * Builds an IrProfile from the first response. Its JSON object carries an "enable" flag and a
 * "data" array, and each element gives a duration plus an "infrareds" object holding a Base64
 * description and wave. Empty input reports -1, any exception during parsing reports 100, and a
 * nonzero plug error code is passed through with null.
 */
package com.welraro.callback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.plug.bean.IrDuration;
import com.ixtetro.plug.bean.IrProfile;
import com.ixtetro.plug.bean.PlugResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class InfraredDurationsCallback implements ResultCallback {

	@Override
	public void onResult(List<PlugResponse> responses) {
		if (responses == null || responses.size() == 0) {
			onInfraredDurations(-1, null);
			return;
		} else {
			try {
				PlugResponse response = responses.get(0);
				if (response.getErrorcode() == 0) {
					JSONObject json = (JSONObject) response.getValue();
					// On success, a null value or a missing "data" array still reports the plug's
					// code, 0, but with a null profile, so callers must handle code 0 with null.
					if (json == null) {
						onInfraredDurations(response.getErrorcode(), null);
						return;
					} else {
						JSONArray array = json.getJSONArray("data");
						if (array != null) {
							IrProfile infrared = new IrProfile();
							infrared.setEncrypted(true);
							infrared.setEnable(json.getIntValue("enable"));
							List<IrDuration> infaredDurations = new ArrayList<IrDuration>();
							for (int i = 0; i < array.size(); i++) {
								JSONObject element = (JSONObject) array.get(i);
								IrDuration duration = new IrDuration();
								// The frequency is left at 0 and the profile is marked encrypted;
								// the decoded bytes are stored as they are.
								duration.setFreq(0);
								duration.setDuration(element.getIntValue("duration"));
								JSONObject data = element.getJSONObject("infrareds");
								duration.setDesc(android.util.Base64.decode(data.getString("description"), android.util.Base64.NO_WRAP));
								duration.setInfared(android.util.Base64.decode(data.getString("wave"), android.util.Base64.NO_WRAP));
								infaredDurations.add(duration);
							}
							infrared.setInfaredDurations(infaredDurations);
							onInfraredDurations(response.getErrorcode(), infrared);
							return;
						}
						onInfraredDurations(response.getErrorcode(), null);
						return;
					}
				} else {
					onInfraredDurations(response.getErrorcode(), null);
					return;
				}
			} catch (Exception e) {
				onInfraredDurations(100, null);
			}
		}
	}

	public abstract void onInfraredDurations(int errorCode, IrProfile info);
}
