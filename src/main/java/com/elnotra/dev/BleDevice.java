/*
 * A plain holder for a Bluetooth remote's identity fields; nothing is checked or derived.
 */
package com.elnotra.dev;

import android.bluetooth.BluetoothDevice;

/**
 * 代表一个蓝牙设备
 * 
 * 该类不是从BluetoothDevice扩展来的
 *
 */
public class BleDevice {

	/**
	 * constructs a new BleDevice object
	 */
	BleDevice() {
		// A fresh device reports version code 0 and version name 1.0 until real values are filled
		// in.
		this.versionCode = 0;
		this.version = "1.0";
	}
	
	/**
	 * Package-private and not set by the constructor, so it stays null until assigned.
	 */
	BluetoothDevice bluetoothDevice;
	
	/** ID of the device */
	public String id;
	/** MAC address of the device */
	public String address;
	/** Name of the device */
	public String name;
	/** 版本号 */
	public int versionCode;
	/** 版本名称 */
	public String version;

}
