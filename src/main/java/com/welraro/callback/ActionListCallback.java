/*
 * Turns the first plug response into a list of IR code groups and passes it to onActionList with
 * code 0, or reports an error with a null list. The value is a JSON array; each element supplies
 * desc, position, send_type and a "wave" list of Base64 strings, each decoded into one pattern
 * marked encrypted with a fixed frequency of 38000. Empty input and any exception give 101, and a
 * nonzero plug error code is passed through.
 */
package com.welraro.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.ixtetro.plug.bean.IrCodeGroup;
import com.ixtetro.plug.bean.IrPattern;
import com.ixtetro.plug.bean.PlugResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class ActionListCallback implements ResultCallback {

	@Override
	public void onResult(List<PlugResponse> responses) {
		try {
			if (responses == null || responses.size() == 0) {
				onActionList(101, null);
				return;
			} else {
				PlugResponse response = responses.get(0);
				if (response.getErrorcode() != 0) {
					onActionList(response.getErrorcode(), null);
					return;
				}

				List<IrCodeGroup> planes = new ArrayList<IrCodeGroup>();
				// A null value still reports success, with an empty list.
				if (response.getValue() != null) {
					JSONArray array = JSON.parseArray(response.getValue().toString());
					for (int i = 0; i < array.size(); i++) {
						IrCodeGroup p = new IrCodeGroup();
						JSONObject obj = array.getJSONObject(i);
						p.setDesc(obj.getString("desc"));
						p.setPosition(obj.getIntValue("position"));
						p.setKind(obj.getIntValue("send_type"));
						// A missing "wave" key throws here, which abandons the whole list and
						// reports 101.
						List<String> list = JSON.parseObject(obj.get("wave").toString(), new TypeReference<List<String>>() {
						});

						List<IrPattern> irPatterns = new ArrayList<IrPattern>();
						for (String s : list) {
							IrPattern irPattern = new IrPattern();
							irPattern.setEncrypted(true);
							irPattern.setFreq(38000);
							irPattern.setInfared(android.util.Base64.decode(s, android.util.Base64.NO_WRAP));
							irPatterns.add(irPattern);
						}
						p.setPatterns(irPatterns);
						planes.add(p);
					}
				}
				onActionList(0, planes);
				return;
			}
		} catch (Exception e) {
		}
		onActionList(101, null);
	}

	public abstract void onActionList(int errorCode, List<IrCodeGroup> actions);
}
