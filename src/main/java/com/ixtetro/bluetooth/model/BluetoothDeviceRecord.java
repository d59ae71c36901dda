/*
 * Stores a Bluetooth device's address, name and class together with the apps linked to it, a
 * connection state and a new-entry flag. Both the device constructor and saveDevice copy fields
 * from a BluetoothDevice, and equality compares addresses.
 */
package com.ixtetro.bluetooth.model;

import android.bluetooth.BluetoothDevice;

import com.ixtetro.common.IJsonable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BluetoothDeviceRecord implements IJsonable, Serializable {

	public BluetoothDeviceRecord() {}
	
	/**
	 * These are the values for state, which starts at 0, STATE_OFF, until setState is called.
	 */
	public static final int STATE_ING = -1;
	public static final int STATE_ON = 1;
	public static final int STATE_OFF = 0;
	
	String address;
	String deviceName;
	int deviceType;
	/**
	 * Starts empty, but the device constructor replaces it with its argument, which may be null.
	 */
	List<BluetoothAppInfo> appInfoList = new ArrayList<BluetoothAppInfo>();
	int state;
	boolean isNew = true;
	
	public BluetoothDeviceRecord(BluetoothDevice device, List<BluetoothAppInfo> appInfoList) {
		super();
		if (device != null) {
			this.address = device.getAddress();
			// Name and type are copied only when the device reports them, so saveDevice otherwise
			// keeps the earlier values.
			if (device.getName() != null)
				this.deviceName = device.getName();

			if (device.getBluetoothClass() != null)
				this.deviceType = device.getBluetoothClass().getDeviceClass();
		}
		this.appInfoList = appInfoList;
	}

	@Override
	public boolean equals(Object o) {
		// Matches another record or a BluetoothDevice with the same address; any other object is
		// unequal.
		return o instanceof BluetoothDeviceRecord ? ((BluetoothDeviceRecord)o).getAddress().equals(address)  :
			(o instanceof BluetoothDevice  ?  ((BluetoothDevice)o).getAddress().equals(address) : false);
	}
	
	

	public String getAddress() {
		return address;
	}

	public List<BluetoothAppInfo> getAppInfoList() {
		return appInfoList;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public int getState() {
		return state;
	}

	public boolean isNew() {
		return isNew;
	}

	public void saveDevice(BluetoothDevice device) {
		if (device != null) {
			this.address = device.getAddress();
			if (device.getName() != null)
				this.deviceName = device.getName();

			if (device.getBluetoothClass() != null)
				this.deviceType = device.getBluetoothClass().getDeviceClass();
		}
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAppInfoList(List<BluetoothAppInfo> appInfoList) {
		this.appInfoList = appInfoList;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public void setState(int state) {
		this.state = state;
	}
	
	
	
	
	
	

}
