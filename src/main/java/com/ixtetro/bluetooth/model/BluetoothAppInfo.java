/*
 * Describes one app chosen for a Bluetooth device: its package name, the system objects it came
 * from, and UI flags. Identity is the package name alone.
 */
package com.ixtetro.bluetooth.model;

import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

public class BluetoothAppInfo implements IJsonable {
	String packageName;
	PackageInfo packageInfo;
	ResolveInfo resolveInfo;
	boolean checked;
	boolean isPackage = true;
	
	/**
	 * Equal when package names match, whichever setter filled them.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof BluetoothAppInfo && packageName.equals(((BluetoothAppInfo)o).getPackageName());
	}
	
	// The stores keep the package name: the system's package objects refer to themselves
	@JSONField(serialize = false)
	public PackageInfo getPackageInfo() {
		return packageInfo;
	}
	public String getPackageName() {
		return packageName;
	}
	@JSONField(serialize = false)
	public ResolveInfo getResolveInfo() {
		return resolveInfo;
	}
	public boolean isChecked() {
		return checked;
	}
	

	public boolean isPackage() {
		return isPackage;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
	public void setPackage(boolean isPackage) {
		this.isPackage = isPackage;
	}
	/**
	 * Package name is taken from the object, so the latest of setPackageInfo, setResolveInfo or
	 * setPackageName wins.
	 */
	public void setPackageInfo(PackageInfo packageInfo) {
		this.packageName = packageInfo.packageName;
		this.packageInfo = packageInfo;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public void setResolveInfo(ResolveInfo resolveInfo) {
		this.packageName = resolveInfo.activityInfo.packageName;
		// Clearing the preset label makes ResolveInfo.loadLabel read the label from the app's
		// resources; this changes the caller's object too.
		resolveInfo.nonLocalizedLabel = null;
		this.resolveInfo = resolveInfo;
	}
	
	

}
