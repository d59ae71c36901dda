/*
 * Combines three status responses into power, USB and Wi-Fi flags; each flag is true when its
 * response value equals the ON code. Fewer than three responses give -1. If any of the first three
 * carries an error, the first response's code is reported, and that code is 0 when only a later
 * response failed.
 */
package com.welraro.callback;

import com.ixtetro.plug.bean.PlugResponse;
import com.ixtetro.plug.type.PlugCode;

import java.util.List;

public abstract class SwitchStatusCallback implements ResultCallback {

	public abstract void onSwitchStatus(int errorcode, boolean power, boolean usb, boolean wifi);

	@Override
	public void onResult(List<PlugResponse> responses) {
		if (responses == null || responses.size() < 3) {
			onSwitchStatus(-1, false, false, false);
			return;
		} else {
			PlugResponse statusResponse1 = responses.get(0);
			PlugResponse statusResponse2 = responses.get(1);
			PlugResponse statusResponse3 = responses.get(2);

			if (statusResponse1.getErrorcode() == 0 && statusResponse2.getErrorcode() == 0 && statusResponse3.getErrorcode() == 0) {
				try {
					boolean usbOn = false;
					boolean powerOn = false;
					boolean wifiOn = false;
					for (PlugResponse response : responses) {
						// Flags are matched by response id (1301 USB, 1302 power, 1303 Wi-Fi), not
						// by position, and a missing id leaves its flag false. A failed int cast
						// falls through to reporting the first response's code, 0, with all flags
						// false.
						switch (response.getId()) {
						case 1301:
							usbOn = (int) response.getValue() == PlugCode.ON.getId();
							break;
						case 1302:
							powerOn = (int) response.getValue() == PlugCode.ON.getId();
							break;
						case 1303:
							wifiOn = (int) response.getValue() == PlugCode.ON.getId();
							break;
						}
					}
					onSwitchStatus(0, powerOn, usbOn, wifiOn);
					return;
				} catch (Exception e) {
				}
				onSwitchStatus(statusResponse1.getErrorcode(), false, false, false);
				return;
			} else {
				onSwitchStatus(statusResponse1.getErrorcode(), false, false, false);
				return;
			}
		}
	}

}
