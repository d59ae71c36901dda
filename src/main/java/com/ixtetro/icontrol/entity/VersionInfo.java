/*
 * Holds version update data as a plain bean: remarks, version name, numeric code, a store flag and
 * a link. It has no checks or logic, so any comparison of versions must be done by the caller.
 */
package com.ixtetro.icontrol.entity;

import com.ixtetro.common.IJsonable;

public class VersionInfo implements IJsonable {
	private String remarks; //版本更新信息
	private String version; //版本名称
	private int code; //版本号
	private boolean store;
	private String link; //app地址

	
	public int getCode() {
		return code;
	}
	public String getLink() {
		return link;
	}
	public String getRemarks() {
		return remarks;
	}
	public String getVersion() {
		return version;
	}
	public boolean isStore() {
		return store;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public void setStore(boolean store) {
		this.store = store;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	

}
