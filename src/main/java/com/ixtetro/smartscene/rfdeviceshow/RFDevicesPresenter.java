/*
 * Lists the actions the device intro screen hands to its presenter: loading the condition, and add
 * and buy taps.
 */
package com.ixtetro.smartscene.rfdeviceshow;

import android.content.Intent;

public interface RFDevicesPresenter {

	/**
	 * 载入intent中的设备信息
	 */
	void loadCondition(Intent intent);

	void onAddClick();

	void onBuyClick();

}
