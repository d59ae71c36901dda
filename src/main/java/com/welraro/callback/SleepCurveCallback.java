/*
 * Reads a sleep-curve schedule from the first response, whose value is a JSON array. Only its
 * first element is used; it gives an "enable" flag, true only when 1, and a "timers" array. Each
 * timer becomes a TimedIrPattern holding its timestamp and the Base64-decoded wave and description
 * of its "infrared" object, with frequency 0 and marked encrypted. Empty input and any exception
 * both report -1 with enable false, and the exception is also logged with the responses.
 */
package com.welraro.callback;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixtetro.plug.bean.TimedIrPattern;
import com.ixtetro.plug.bean.PlugResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class SleepCurveCallback implements ResultCallback {

	public abstract void onSleepCurve( int errorCode,boolean enable,  List<TimedIrPattern> irPatterns);

   
	@Override
	public void onResult(List<PlugResponse> responses) {
		if (responses == null || responses.size() == 0) {
			onSleepCurve(-1, false, null);
		} else {
			try {
				PlugResponse response = responses.get(0);
				if (response.getErrorcode() == 0) {
					JSONArray values = (JSONArray) response.getValue();
					// A null value reports the plug's code, 0, with enable false and a null list.
					// An empty array instead throws on get(0) and reports -1.
					if (values != null) {
						JSONArray tensArray = ((JSONObject) values.get(0)).getJSONArray("timers");
						int enable=((JSONObject) values.get(0)).getIntValue("enable");
						List<TimedIrPattern> irPatterns = new ArrayList<TimedIrPattern>();
						for (int i = 0; i < tensArray.size(); i++) {
							JSONObject tensJsonObject = tensArray.getJSONObject(i);

							TimedIrPattern irPattern = new TimedIrPattern();
							irPattern.setFreq(0);
							irPattern.setEncrypted(true);
							irPattern.setTimestamp(tensJsonObject.getIntValue("timestamp"));
							JSONObject infraredJsonObject = tensJsonObject.getJSONObject("infrared");
							irPattern.setWave(android.util.Base64.decode(infraredJsonObject.getString("wave"), android.util.Base64.NO_WRAP));
							irPattern.setDesc(android.util.Base64.decode(infraredJsonObject.getString("description"), android.util.Base64.NO_WRAP));
							irPatterns.add(irPattern);
						}
						onSleepCurve(response.getErrorcode(),enable==1, irPatterns);
					} else {
						onSleepCurve(response.getErrorcode(), false,null);
					}
				} else {
					onSleepCurve(response.getErrorcode(),false, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("IPlugCommunicate", "CallBackOnSleepCurveTaskGet got exception:" + e + ",streams:" + responses);
				onSleepCurve(-1, false, null);
			}
		}
	}

}
