/*
 * The contract for one Bluetooth remote link. Each request names the listener it reports to; scan,
 * connect and read take a duration, and the write calls take the data or setting to send. cancel,
 * close and the two command switches take no listener.
 */
package com.elnotra.dev;

import com.elnotra.keymap.codec.RemoteProfile;

/**
 * The link to a Bluetooth standard remote: scan, connect, send remotes and IR, learn, rename and
 * upgrade. BleController is the one over Android's BLE GATT.
 */
interface BleConnection {

	boolean isConnected();

	int startScan(int duration, BluetoothScanListener listener);

	void stopScan();

	int connect(BleDevice bleDevice, int duration, DeviceCallback listener);

	boolean setMode(int type, int freq, StateListener listener);

	boolean sendCommand(RemoteProfile remoteProfile, DeviceEventListener listener);

	boolean startRead(int duration, IrReceiveListener listener);

	boolean startBytes(int freq, byte[] p, IrReceiveListener listener);

	boolean setName(String name, FlagListener listener);

	boolean upload(byte[] data, CountListener listener);

	void cancel();

	void close();

	/**
	 * Both command switches take only a flag and give no result back.
	 */
	void sendSwitchCommand(boolean enabled);

	void sendOptionCommand(boolean enabled);

	String getName();

	BleDevice getDevice();
}
