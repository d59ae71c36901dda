/*
 * Device type codes as mutable static ints, matching PlugDevice's TYPE_ constants.
 */
package com.ixtetro.plug.bean;

public class DeviceTypes {
	// 0:表示插座设备，1：表示超级面板，2：小三角棒
	public static int TYPE_SOCKET = 0;
	public static int TYPE_PAD = 1;
	public static int TYPE_USTICK = 2;
}
