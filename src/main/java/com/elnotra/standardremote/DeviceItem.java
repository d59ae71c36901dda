/*
 * Pairs either a Bluetooth device or a bare name with a connection status, so a list can show a
 * known name before its device is found and attach the device later.
 */
package com.elnotra.standardremote;

import com.elnotra.dev.BleDevice;

public class DeviceItem {
	private BleDevice device;
	private String devName;
	private ConnectState status;

	public DeviceItem(BleDevice device) {
		this.device = device;
		status = ConnectState.NONE;
	}

	public DeviceItem(String name) {
		this.devName = name;
		status = ConnectState.NONE;
	}

	public void setStatus(ConnectState status) {
		this.status = status;
	}


	/**
	 * Two items match when both lack a device and share a name, or when both have one and share
	 * its address. A mixed pair never matches.
	 */
	@Override
	public boolean equals(Object o) {
		DeviceItem item = (DeviceItem) o;
		//比较两个标准设备，如果name一样则是同一个
		if (item.getDevice() == null && this.getDevice() == null) {
			return item.getName().equals(this.getName());
		} else if (item.getDevice() != null && this.getDevice() != null)
		//如果蓝牙设备地址一样，则也是相同设备
		{
			return item.getDevice().address
					.equals(this.getDevice().address);
		} else {
			return false;
		}
	}

	public void setDevice(BleDevice device) {
		this.device = device;
	}

	public String getName() {
		return device != null ? device.name : devName;
	}

	public BleDevice getDevice() {
		return device;
	}

	public ConnectState getStatus() {
		return status;
	}

	public String getAddress() {
		return (device != null ? device.address : "");
	}
}
