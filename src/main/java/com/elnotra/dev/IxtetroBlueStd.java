/*
 * A process-wide singleton that forwards every instance call to one BleController, which the
 * constructor creates. Scanning, connecting, sending, renaming, uploading and closing all run
 * through that controller. The static native methods turn IR patterns, remotes and firmware files
 * into device bytes, so the native library must be loaded before any of them is called. destory
 * closes the controller and drops the singleton, so the next getInstance builds a fresh
 * controller.
 */
package com.elnotra.dev;

import android.content.Context;

import com.elnotra.keymap.codec.RemoteProfile;
import com.elnotra.remotekeys.command.RemoteCommand;

import java.nio.charset.Charset;

/**
 * The Bluetooth standard remote (BLUE_STD): an IR emitter reached over BLE through BleController,
 * which also takes whole remotes, names and firmware. The codes and the firmware file are coded
 * by the native library "ixtetro_blue_std" (NativeLibLoader.loadBlueStdLib), which is not here.
 */
public final class IxtetroBlueStd extends BaseIRDevice {

	/**
	 * The only instance. It is set by getInstance and cleared by destory.
	 */
	private static IxtetroBlueStd instance;

	/**
	 * It is final and created once per instance, so the BLE connection state lives here for the
	 * instance's whole lifetime.
	 */
	private final BleController controller;

	private IxtetroBlueStd(Context context) {
		super(context, DeviceType.BLUE_STD);
		controller = new BleController(context);
	}

	/**
	 * The Context from the first call is the one kept. Contexts passed later are ignored until
	 * destory clears the instance.
	 */
	public static synchronized IxtetroBlueStd getInstance(Context context) {
		if (instance == null) {
			instance = new IxtetroBlueStd(context);
		}
		return instance;
	}

	/** 红外码转为设备的发送数据 */
	public static native byte[] getIrCode(Context context, int flag, int freq, byte[] pattern);

	/** 遥控器转为设备的信号数据 */
	public static native byte[] getProfileCode(Context context, int flag, int style, RemoteProfile profile);

	/** 固件文件的版本号 */
	public static native int parseVersion(byte[] hexData);

	/** 固件文件的协议号 */
	public static native int parseProtocol(byte[] hexData);

	/**
	 * The RemoteCommand is passed straight into getProfileCode in the RemoteProfile position, so
	 * the conversion happens entirely in native code.
	 */
	public static byte[] buildSendData(Context context, int flag, int style, RemoteCommand command) {
		return getProfileCode(context, flag, style, command);
	}

	/**
	 * 2 when the name takes more than the 13 bytes the device keeps, else 1.
	 */
	public static int checkNameLength(String name) {
		// Surrounding spaces are trimmed before the UTF-8 bytes are counted. For example, "Living
		// room" is 11 bytes and returns 1, while five CJK characters take 15 bytes and return 2. A
		// null name throws NullPointerException.
		return name.trim().getBytes(Charset.forName("UTF-8")).length > 13 ? 2 : 1;
	}

	public int startScan(int duration, BluetoothScanListener listener) {
		return controller.startScan(duration, listener);
	}

	/**
	 * Only an alias for startScan, with the same result code.
	 */
	public int scan(int duration, BluetoothScanListener listener) {
		return startScan(duration, listener);
	}

	public void stopScan() {
		controller.stopScan();
	}

	public int connect(BleDevice device, int duration, DeviceCallback listener) {
		return controller.connect(device, duration, listener);
	}

	public BleDevice getConnectedDevice() {
		return controller.getDevice();
	}

	public boolean sendRemote(RemoteProfile remote, DeviceEventListener listener) {
		return controller.sendCommand(remote, listener);
	}

	/**
	 * Removal is done through the controller's setMode call, with type and codeIndex picking what
	 * is cleared.
	 */
	public boolean deleteRemote(int type, int codeIndex, StateListener listener) {
		return controller.setMode(type, codeIndex, listener);
	}

	public boolean renameDevice(String name, FlagListener listener) {
		return controller.setName(name, listener);
	}

	public boolean upload(byte[] hexData, CountListener listener) {
		return controller.upload(hexData, listener);
	}

	public void close() {
		controller.close();
	}

	/**
	 * Calls release rather than close and leaves the singleton in place, unlike destory.
	 */
	public void reset() {
		controller.release();
	}

	@Override
	public boolean sendData(int freq, byte[] data) {
		// The listener is null, so no per-send callback fires, and the result is only the
		// controller's immediate boolean.
		return controller.startBytes(freq, data, null);
	}

	@Override
	public void cancel() {
		controller.cancel();
	}

	@Override
	public String getName() {
		return controller.getName();
	}

	@Override
	public boolean isConnected() {
		return controller.isConnected();
	}

	@Override
	public void destory() {
		close();
		// The instance is cleared after close so a later getInstance cannot return a closed
		// controller. This method is not synchronized with getInstance.
		instance = null;
	}
}
