/*
 * Plain record of a Bluetooth device's address, name and integer type, with a no-argument
 * constructor alongside the full one.
 */
package com.ixtetro.bluetooth.model;

import com.ixtetro.common.IJsonable;

public class BluetoothDeviceInfo implements IJsonable {
	
	String name;
	String address;
	int deviceType;

	public BluetoothDeviceInfo() {
		
	}
	public BluetoothDeviceInfo(String address, String name, int deviceType) {
		this.address = address;
		this.name = name;
		this.deviceType = deviceType;
	}
	/**
	 * Two records are equal when their addresses match; name and type are ignored.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof BluetoothDeviceInfo && address.equals(((BluetoothDeviceInfo)o).getAddress());
	}
	
	public String getAddress() {
		return address;
	}
	public int getDeviceType() {
		return deviceType;
	}
	public String getName() {
		return name;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	
	
}
