/*
 * Reads the hex asset once at class load, extracts its version code, and uploads the bytes over
 * the connected IxtetroBlueStd link on request. If the asset is missing or empty, protocolCode
 * stays 0.
 */
package com.elnotra.standardremote;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.AssetUtil;
import com.elnotra.dev.CountListener;
import com.elnotra.dev.IxtetroBlueStd;

public class StandardRemoteUtil {

	private static byte[] hexData = null;
	private static int protocolCode = 0;
	//静态块 程序加载时执行静态代码块 读取固件数据及版本号
	static {
		hexData = AssetUtil.readAssetBytes(IControlApplication.getAppContext(),
				"yaoyao.hex");
		if (hexData != null && hexData.length > 0) {
			protocolCode = IxtetroBlueStd.parseVersion(hexData);
			IxtetroBlueStd.parseProtocol(hexData);
		}
	}

	/**
	 * Returns false without uploading when there is no connection. Otherwise it starts the upload,
	 * which reports through countListener, and returns true.
	 */
	public static boolean sendData(CountListener countListener) {

		if (!IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).isConnected()) {
			return false;
		}
		IxtetroBlueStd.getInstance(IControlApplication.getAppContext()).upload(hexData,
				countListener);

		return true;
	}

	/**
	 * The upper 16 bits must match. Then the result is true only when the device's low half is at
	 * least 1 and the loaded low half is greater. For example, loaded 0x00010005 against device
	 * 0x00010003 gives true.
	 */
	public static boolean isUpdateAvailable(int version) {
		boolean valueChange = (protocolCode & 0xFFFF0000) == (version & 0xFFFF0000) ? true
				: false;
		if (valueChange) {
			int currVersion = protocolCode & 0x0000FFFF;
			int latestVersion = version & 0x0000FFFF;
			return latestVersion >= 1 && currVersion > latestVersion ? true
					: false;
		}

		return false;
	}
}
