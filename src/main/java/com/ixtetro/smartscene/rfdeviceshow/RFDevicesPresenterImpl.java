/*
 * Holds the SceneCondition read from the launching Intent and decides what the view shows and
 * opens. loadCondition has to run before onBuyClick, which calls a getter on condition, and before
 * onAddClick, which passes condition on unchanged. The device type selects the intro images,
 * description and text size on load. On a buy tap, the four known types get a wait prompt and any
 * other type opens the buy page.
 */
package com.ixtetro.smartscene.rfdeviceshow;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.smartscene.model.SceneCondition;

public class RFDevicesPresenterImpl implements RFDevicesPresenter {

	RFDevicesView view;
	SceneCondition condition;
	int[] introImages;

	public RFDevicesPresenterImpl(RFDevicesView view) {
		this.view = view;

	}

	@Override
	public void onAddClick() {
		view.openUbangPage(condition);
	}

	@Override
	public void onBuyClick() {
		// Only a type matching none of the four constants reaches openBuyPage; for example, 0x0006
		// shows the detector prompt instead.
		int type = condition.getRf_device_type();
		if (type == RFDeviceMarker.RF_DEVICE_TYPE_DETECTOR) {      //探测器
			view.showDetectorWaitToast();
		} else if (type == RFDeviceMarker.RF_DEVICE_TYPE_DOORMAG) {//门磁设备
			view.showDoorWaitToast();
		} else if (type == RFDeviceMarker.RF_DEVICE_TYPE_GAS) {
			view.showGasWaitToast();
		} else if (type == RFDeviceMarker.RF_DEVICE_TYPE_SMOKE) {
			view.showSmokeWaitToast();
		} else {
			view.openBuyPage(condition);
		}
	}

	@Override
	public void loadCondition(Intent intent) {
		// The extra holds the condition as JSON, and when it is absent nothing is shown and
		// condition is left unchanged.
		String cstr = intent.getStringExtra("condition");
		if (cstr != null) {
			condition = JSON.parseObject(cstr, SceneCondition.class);
			String rfDeviceName = condition.getRf_device_name();
			// The device name is substituted into the select_device format string to build the
			// title.
			view.showTitle(IControlApplication.getOrCreateInstance().getString(R.string.select_device, rfDeviceName));

			String desc = "";
			// An unrecognised type keeps this empty description and a zero text size.
			float textSize = 0.0f;
			if (condition.getRf_device_type() == RFDeviceMarker.RF_DEVICE_TYPE_DETECTOR) {      //探测器
				introImages = new int[]{R.drawable.scene_introduce_body, R.drawable.scene_introduce_body_2};
				desc = IControlApplication.getOrCreateInstance().getString(R.string.rfdevice_detector_desc);
				// getDimension returns pixels, which is why the view applies the size with
				// COMPLEX_UNIT_PX.
				textSize = IControlApplication.getOrCreateInstance().getResources().getDimension(R.dimen.text_size_12);
			} else if (condition.getRf_device_type() == RFDeviceMarker.RF_DEVICE_TYPE_DOORMAG) {//门磁设备
				introImages = new int[]{R.drawable.scene_introduce_door, R.drawable.scene_introduce_door_2};
				desc = IControlApplication.getOrCreateInstance().getString(R.string.rfdevice_doormag_desc);
				textSize = IControlApplication.getOrCreateInstance().getResources().getDimension(R.dimen.text_size_12);
			} else if (condition.getRf_device_type() == RFDeviceMarker.RF_DEVICE_TYPE_GAS) {
				introImages = new int[]{R.drawable.scene_introduce_gas, R.drawable.scene_introduce_gas_2};
				desc = IControlApplication.getOrCreateInstance().getString(R.string.rfdevice_gas_desc);
				// Gas and smoke use text_size_11, while the detector and door types use
				// text_size_12.
				textSize = IControlApplication.getOrCreateInstance().getResources().getDimension(R.dimen.text_size_11);
			} else if (condition.getRf_device_type() == RFDeviceMarker.RF_DEVICE_TYPE_SMOKE) {
				introImages = new int[]{R.drawable.scene_introduce_smoke, R.drawable.scene_introduce_smoke_2};
				desc = IControlApplication.getOrCreateInstance().getString(R.string.rfdevice_smoke_desc);
				textSize = IControlApplication.getOrCreateInstance().getResources().getDimension(R.dimen.text_size_11);
			}

			// Each known type supplies two images, which keeps the indicator visible and starts
			// autoplay in the view.
			view.showTabImages(introImages);
			view.setDescription(desc, textSize);

		}
	}


}
