/*
 * Converts the first response's JSON array into IrSignal objects. Each one takes the "device" and
 * "code" byte arrays and the "freq" integer from one element, and the list is reported with code
 * 0. Empty input gives -1, and a nonzero plug error code is passed through with null. A failed
 * cast or parse prints the stack trace and gives 101.
 */
package com.welraro.callback;

import com.alibaba.fastjson.JSONArray;
import com.ixtetro.plug.bean.IrSignal;
import com.ixtetro.plug.bean.PlugResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class IrCodeListCallback implements ResultCallback {

	@Override
	public void onResult(List<PlugResponse> responses) {
		if (responses == null || responses.size() == 0) {
			onIrCodes(-1, null);
		} else {
			try {
				PlugResponse response = responses.get(0);
				if (response.getErrorcode() == 0) {
					JSONArray json = (JSONArray) response.getValue();
					List<IrSignal> irs = new ArrayList<IrSignal>();
					for (int i = 0; i < json.size(); i++) {

						IrSignal ir = new IrSignal();
						byte[] device = json.getJSONObject(i).getBytes("device");
						int freq = json.getJSONObject(i).getIntValue("freq");
						byte[] code = json.getJSONObject(i).getBytes("code");
						ir.setAddress(device);
						ir.setFreq(freq);
						ir.setCode(code);
						irs.add(ir);
					}
					onIrCodes(0, irs);
				} else {
					onIrCodes(response.getErrorcode(), null);
				}
			} catch (Exception e) {
				e.printStackTrace();
				onIrCodes(101, null);
			}
		}
	}

	public abstract void onIrCodes(int errorCode, List<IrSignal> irSignal);
}
