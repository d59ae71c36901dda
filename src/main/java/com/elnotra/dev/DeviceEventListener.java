/*
 * Callbacks receiving a device name and an integer flag when that device is opened or closed.
 */
package com.elnotra.dev;

public interface DeviceEventListener {
	
	/**
	 * 初期化完成通知
	 */
	public void onDeviceOpened(String deviceName, int flag);

	/**
	 * 设备销毁通知
	 */
	public void onDeviceClosed(String deviceName, int flag);
	
}
