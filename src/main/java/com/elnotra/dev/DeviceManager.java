/*
 * A process-wide singleton that holds the selection state: the display mode, the chosen family
 * group and the RF device, plus a listener slot. The many alias methods all read or write these
 * same fields, so a change made under one name is seen under every other.
 */
package com.elnotra.dev;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.elnotra.rfdevice.RfDevice;
import com.ixtetro.family.entity.ClientGroup;

/**
 * Holds what the user is working with beside the phone's IR emitter: the display mode of the
 * remote list (2: family, 3: IR remotes, 4: RF devices), the family group whose hub is selected
 * (a group of type 1 is driven through SuperRemoteDevice) and the RF device in use.
 */
public class DeviceManager {

	private static DeviceManager instance;

	/**
	 * Starts at 3, the IR remote view, until a caller sets another mode.
	 */
	private int currentMode = 3;
	/**
	 * Null until a group is chosen; getClientGroup, getCurrentDevice and getSelectedDevice all
	 * return this same group.
	 */
	private ClientGroup currentGroup;
	private RfDevice currentRfDevice;
	private DeviceEventListener listener;

	private DeviceManager() {
	}

	/**
	 * Created lazily under the class lock; the Context overload ignores its argument and returns
	 * this same instance.
	 */
	public synchronized static DeviceManager getInstance() {
		if (instance == null) {
			instance = new DeviceManager();
		}
		return instance;
	}

	public static DeviceManager getInstance(Context context) {
		return getInstance();
	}

	/**
	 * A meta-data value of the application's manifest entry, or null when it has none.
	 */
	public static String getString(Context context, String key) {
		try {
			// GET_META_DATA is needed, or metaData comes back null.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get(key) != null) {
				// String.valueOf turns numeric or boolean meta-data into text; for example, an
				// integer 5 becomes "5".
				return String.valueOf(info.metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package is only logged and falls through to null.
			e.printStackTrace();
		}
		return null;
	}

	public int getCurrentMode() {
		return currentMode;
	}

	public void setCurrentMode(int mode) {
		this.currentMode = mode;
	}

	public ClientGroup getCurrentGroup() {
		return currentGroup;
	}

	public void setCurrentGroup(ClientGroup group) {
		this.currentGroup = group;
	}

	public RfDevice getCurrentRfDevice() {
		return currentRfDevice;
	}

	public void setCurrentRfDevice(RfDevice device) {
		this.currentRfDevice = device;
	}

	public void setListener(DeviceEventListener listener) {
		this.listener = listener;
	}

	// The callers name the mode, the group and the RF device under these names as well.

	public int getDisplayMode() { return getCurrentMode(); }
	/**
	 * The mode aliases read or write currentMode without checks, so any int is accepted.
	 */
	public int getDevType() { return getCurrentMode(); }
	public void setDisplayMode(int mode) { setCurrentMode(mode); }
	public void setDevType(int mode) { setCurrentMode(mode); }
	public void setDeviceType(int mode) { setCurrentMode(mode); }
	public void setDeviceMode(int mode) { setCurrentMode(mode); }
	public void setMode(int mode) { setCurrentMode(mode); }
	public void setState(int mode) { setCurrentMode(mode); }
	public void switchDevice(int mode) { setCurrentMode(mode); }

	public ClientGroup getClientGroup() { return getCurrentGroup(); }
	public ClientGroup getCurrentDevice() { return getCurrentGroup(); }
	public ClientGroup getSelectedDevice() { return getCurrentGroup(); }
	public void setCurrentDevice(ClientGroup group) { setCurrentGroup(group); }

	public void setRfDevice(RfDevice device) { setCurrentRfDevice(device); }
}
