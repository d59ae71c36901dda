/*
 * Maps an RF device to the transport that controls it, using its owner type and owner id. In the
 * EDA case a numeric id goes straight to the family-id lookup, while a non-numeric id is first
 * matched against Wi-Fi plug tokens and falls back to that lookup. Any other owner type only
 * checks plugs. A null device, or a non-EDA device with no plug match, gives null.
 */
package com.elnotra.rfdevice;

import android.content.Context;

import com.elnotra.dev.SuperRemoteDevice;
import com.ixtetro.client.UserClient;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.List;

public class RfDeviceFinder {

	/**
	 * find the control device by the rf device owner id
	 * 
	 * @param rfDevice
	 * @param ctx
	 * @return
	 */
	public static RfTransport findDevice(RfDevice rfDevice, Context ctx) {
		if (rfDevice != null) {
			switch (rfDevice.getOwnerType()) {
			
			case RfDevice.OWNER_TYPE_EDA:
				try {
					Long.parseLong(rfDevice.getOwnerId());
				} catch (Exception e) {
					List<WifiPlug> plugs = WifiPlugManager.getInstance().getPlugs();
					for (WifiPlug plug : plugs) {
						if (plug.getToken().equals(rfDevice.getOwnerId())) {
							// A plug match in the EDA case also rewrites the passed device's owner
							// type to USB stick before the plug transport is returned.
							rfDevice.setOwnerType(RfDevice.OWNER_TYPE_USB_STICK);
							return WifiPlugApi.getInstance(UserClient.getCurrentUser(ctx).getToken(), plug, ctx);
						}
					}
					return SuperRemoteDevice.getByFamilyId(ctx,rfDevice.getOwnerId());
				}
				return SuperRemoteDevice.getByFamilyId(ctx,rfDevice.getOwnerId());
			default:
				List<WifiPlug> wifiPlugs = WifiPlugManager.getInstance().getPlugs();
				for (WifiPlug plug : wifiPlugs) {
					if (plug.getToken().equals(rfDevice.getOwnerId())) {
						return WifiPlugApi.getInstance(UserClient.getCurrentUser(ctx).getToken(), plug, ctx);
					}
				}
				break;

			}
		}
		return null;
	}
}
