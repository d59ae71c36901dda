/*
 * A plain data holder for one device category entry: six fields are set through the full
 * constructor or the setters and read back through getters, with no validation or derived values.
 */
package com.elnotra.entity;

import com.ixtetro.common.IJsonable;

public class DeviceCategoryItem implements IJsonable {
	int imageId;
	int resNameId;
	int deviceAddType;
	int deviceDemoType;
	String tcEvents;
	boolean devicesShow;

	/**
	 * Leaves every int field at 0, tcEvents null and devicesShow false until the setters are
	 * called.
	 */
	public DeviceCategoryItem() {

	}

	/**
	 * Copies the six arguments into the fields as given; a null tcEvents is stored unchanged.
	 */
	public DeviceCategoryItem(int imageId, int resNameId, int deviceAddType, int deviceDemoType, String tcEvents,
			boolean devicesShow) {
		super();
		this.imageId = imageId;
		this.resNameId = resNameId;
		this.deviceAddType = deviceAddType;
		this.deviceDemoType = deviceDemoType;
		this.tcEvents = tcEvents;
		this.devicesShow = devicesShow;
	}

	public int getDeviceAddType() {
		return deviceAddType;
	}

	public int getDeviceDemoType() {
		return deviceDemoType;
	}

	public int getImageId() {
		return imageId;
	}

	public int getResNameId() {
		return resNameId;
	}

	public String getTcEvents() {
		return tcEvents;
	}

	public boolean isDevicesShow() {
		return devicesShow;
	}

	public void setDeviceAddType(int deviceAddType) {
		this.deviceAddType = deviceAddType;
	}

	public void setDeviceDemoType(int deviceDemoType) {
		this.deviceDemoType = deviceDemoType;
	}

	public void setDevicesShow(boolean devicesShow) {
		this.devicesShow = devicesShow;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public void setResNameId(int resNameId) {
		this.resNameId = resNameId;
	}

	public void setTcEvents(String tcEvents) {
		this.tcEvents = tcEvents;
	}

}
