/*
 * Plain holder of one app entry in which every field, size and version_code included, is a String,
 * so numeric values arrive as text and stay unparsed; HelperAppInfo in the same package keeps such
 * values as ints instead.
 */
package com.elnotra.ott;

import com.ixtetro.common.IJsonable;

/**
 * One entry of the device app list, filled from JSON by fastjson through these setters.
 */
public class DeviceAppInfo implements IJsonable {
	 private String dir;
     private String label;
     private String pkg;
     private String size;
     private String version;
     private String version_code;
	public String getDir() {
		return dir;
	}
	public String getLabel() {
		return label;
	}
	public String getPkg() {
		return pkg;
	}
	public String getSize() {
		return size;
	}
	public String getVersion() {
		return version;
	}
	public String getVersion_code() {
		return version_code;
	}
	public void setDir(String dir) {
		this.dir = dir;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setPkg(String pkg) {
		this.pkg = pkg;
	}
	public void setSize(String size) {
		this.size = size;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setVersion_code(String version_code) {
		this.version_code = version_code;
	}
}
