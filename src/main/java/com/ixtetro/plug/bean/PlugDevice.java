/*
 * Describes one plug device as exchanged in JSON: token, Wi-Fi name, IP, MAC, serial, name, type,
 * sub type and version. Identity rests on the token alone, and both equals and hashCode follow it.
 */
package com.ixtetro.plug.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

public class PlugDevice implements IJsonable {

	/**
	 * Same values as DeviceTypes, but final here.
	 */
	public static final int TYPE_SOCKET = 0;
	public static final int TYPE_PAD = 1;
	public static final int TYPE_USTICK = 2;


	//Client 参数
	public static final String DEFAULT_AP_IP = "192.168.4.1";

	//逻辑子类ID
	public static final int DeviceSubType_8266And6601_IR = 0x00C8;              //8266和6601：IR = 200
	public static final int DeviceSubType_8266And6601_IR_2_4G = 0x00C9;         //8266和6601：IR + 2_4G = 201
	public static final int DeviceSubType_8266And5910S_ALL = 0x00CA;            //8266和5910S：ALL = 202
	public static final int DeviceSubType_8266And5910S_IR = 0x00CB;             //8266和5910S：IR  = 203
	public static final int DeviceSubType_8266And5910S_IR_2_4G = 0x00CC;        //8266和5910S：IR + 2_4G = 204




	// 设备token
	@JSONField(name = "token")
	String token;

	// wifi名称
	@JSONField(name = "ssid")
	String ssid;

	// ip地址
	@JSONField(name = "ip")
	String ip;

	// mac地址
	@JSONField(name = "mac")
	String mac;

	// sn
	@JSONField(name = "sn")
	String sn;

	// 设备名称
	@JSONField(name = "name")
	String name;

	// 设备类型，见TYPE_*
	@JSONField(name = "device_type")
	int device_type;

	/**
	 * Version is a String here, while PlugFirmwareInfo carries version as an int, so comparing the
	 * two needs a conversion.
	 */
	@JSONField(name = "version")
	String version;

	//使用sub_type 来区分不同的设备
	@JSONField(name = "sub_type")
	int sub_type;

	/**
	 * Two devices are equal only when both tokens are non-null and equal. If either token is null
	 * the result is false, whatever the other fields hold.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof PlugDevice) {
			PlugDevice other = (PlugDevice) obj;
			if (other.getToken() != null && this.token != null) {
				return other.getToken().equals(this.token);
			}
		}
		return false;
	}

	/**
	 * Falls back to the identity hash when the token is null. This stays consistent with equals,
	 * because a null token never compares equal.
	 */
	@Override
	public int hashCode() {
		return token != null ? token.hashCode() : super.hashCode();
	}

	public int getDevice_type() {
		return device_type;
	}

	public String getIp() {
		return ip;
	}

	public String getMac() {
		return mac;
	}

	public String getName() {
		return name;
	}

	public String getSn() {
		return sn;
	}

	public String getSsid() {
		return ssid;
	}

	public int getSub_type() {
		return sub_type;
	}

	public String getToken() {
		return token;
	}

	public String getVersion() {
		return version;
	}

	public void setDevice_type(int device_type) {
		this.device_type = device_type;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public void setSub_type(int sub_type) {
		this.sub_type = sub_type;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
