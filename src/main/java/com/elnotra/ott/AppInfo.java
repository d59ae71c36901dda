/*
 * Plain data holder for one app's details: package and display names, icon URL, size, flag,
 * version name and code, and a start-intent string, each read and written through a getter and
 * setter pair.
 */
package com.elnotra.ott;

import com.ixtetro.common.IJsonable;

/**
 * No setter checks or converts its value; unset strings stay null and unset numbers stay 0.
 */
public class AppInfo implements IJsonable {
	private String pkgname;
	private String appname;
	private String icn_url;
	private int appSize;
	private int flag;
	private String versionName;
	private int versionCode;
	private String startintent;

	public int getAppSize() {
		return appSize;
	}

	public String getAppname() {
		return appname;
	}

	public int getFlag() {
		return flag;
	}

	public String getIcn_url() {
		return icn_url;
	}

	public String getPkgname() {
		return pkgname;
	}

	public String getStartintent() {
		return startintent;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setAppSize(int size) {
		this.appSize = size;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setIcn_url(String icn_url) {
		this.icn_url = icn_url;
	}

	public void setPkgname(String pkgname) {
		this.pkgname = pkgname;
	}

	public void setStartintent(String intent) {
		this.startintent = intent;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

}
