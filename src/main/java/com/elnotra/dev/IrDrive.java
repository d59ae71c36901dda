/*
 * A plain data holder that describes where IR signals for one binding go. It has one getter and
 * setter per field and no logic, so callers decide which fields get filled for a room, a remote, a
 * cache or a default-socket binding.
 */
package com.elnotra.dev;

/**
 * The IR drive a remote, a room or the default setting is bound to: the phone's emitter or a
 * Wi-Fi IR socket named by its token. IrDriveSettings stores it as JSON.
 */
public class IrDrive {

	/**
	 * The kind of emitter. It is null until set, and nothing here keeps it consistent with the
	 * token or the state.
	 */
	private DeviceType deviceType;
	private String devName;
	/**
	 * The token is only meaningful for a socket-type drive. This class neither checks nor clears
	 * it when deviceType changes.
	 */
	private String device_Token;
	/**
	 * The connection state as last recorded by a caller. It is not refreshed from the live device.
	 */
	private ConnectState state;
	/* 1: room, 2: remote, 3: cache, 4: default socket */
	private int configDefaultDeviceType;
	/**
	 * The id of the bound remote. It is left null for bindings that are not tied to a remote.
	 */
	private String bindRemoteId;
	/**
	 * A primitive int, so an unset room number reads as 0 rather than null.
	 */
	private int bindRoomNum;

	public DeviceType getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
	}

	public String getDevName() {
		return devName;
	}

	public void setDevName(String devName) {
		this.devName = devName;
	}

	public String getDevice_Token() {
		return device_Token;
	}

	public void setDevice_Token(String device_Token) {
		this.device_Token = device_Token;
	}

	public ConnectState getState() {
		return state;
	}

	public void setState(ConnectState state) {
		this.state = state;
	}

	public int getConfigDefaultDeviceType() {
		return configDefaultDeviceType;
	}

	public void setConfigDefaultDeviceType(int configDefaultDeviceType) {
		this.configDefaultDeviceType = configDefaultDeviceType;
	}

	public String getBindRemoteId() {
		return bindRemoteId;
	}

	public void setBindRemoteId(String bindRemoteId) {
		this.bindRemoteId = bindRemoteId;
	}

	public int getBindRoomNum() {
		return bindRoomNum;
	}

	public void setBindRoomNum(int bindRoomNum) {
		this.bindRoomNum = bindRoomNum;
	}
}
