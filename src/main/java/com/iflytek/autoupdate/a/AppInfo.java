/*
 * Collects the host app's version name, version code, package name and PRODUCT_NAME meta-data
 * once, in the constructor, from the PackageManager. Device id and IMEI are fetched lazily through
 * DeviceInfo and cached in fields after the first non-empty read. getInstance keeps one shared
 * object, so the Context given on the first call is the one UpdateManager later reads through the
 * public context field.
 */
package com.iflytek.autoupdate.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.iflytek.autoupdate.e.DeviceInfo;
import com.iflytek.autoupdate.e.Logger;

/**
 * 项目信息管理类
 * 
 * 负责获取项目的版本号、版本名、deviceId、imei等相关信息
 */
public class AppInfo {
	
	public static String TAG = "AutoUpdate_SDK";
	/**
	 * Shared instance; once it exists, the Context argument of later getInstance calls is ignored.
	 */
	private static AppInfo instance = null;
	
	public Context context = null;

	/* 应用信息 */
	private String versionName; // 版本名
	private String versionCode; // 版本号
	private String status; // 状态码
	private String channel; // 渠道号
	/**
	 * Static and set only inside the constructor, so getPackageName returns null until an AppInfo
	 * has been built successfully.
	 */
	private static String packageName; // appid，即应用的package name
	private String productName;
	
	/* 移动设备信息 */
	private String imei;
	private String deviceId;

	/**
	 * 初始化方法
	 */
	public AppInfo(Context c) {
		context = c;
		channel = "";
		PackageInfo pi;
		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(c.getPackageName(), 0);
			versionName = pi.versionName;
			// Concatenating with "" turns the int code into text, e.g. 42 becomes "42".
			versionCode = "" + pi.versionCode;
			packageName = pi.packageName;
			ApplicationInfo appInfo = pm.getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
			// A missing meta-data bundle gives "UNKNOWN"; a bundle without the key gives null from
			// Bundle.getString.
			productName = appInfo.metaData != null ? appInfo.metaData.getString("PRODUCT_NAME") : "UNKNOWN";
		} catch (Exception e) {
			versionName = "1.1.1XXX";
			versionCode = "1";
			// Presetting imei to a non-empty value means getImei never queries the device after
			// this failure path.
			imei = "UNKNOWN";
			productName = "UNKNOWN";
			status = "UNKNOWN";
			Logger.error(TAG, e.toString());
		}
	}
	
	public static AppInfo getInstance(Context context) {
		if(instance == null) {
			instance = new AppInfo(context);
		}
		
		return instance;
	}
	
	public String getVersionName() {
		return versionName;
	}
	
	public String getVersionCode() {
		return versionCode;
	}
	
	public static String getVersionUrl(){
		return "http://update.example/opendvlp/get_version.php?version=1";
	}
	
	public static String getPackageName(){
		return packageName;
	}
	
	/**
	 * deviceId 先从缓存中获取，若缓存中也没有，则去查询设备
	 */
	public String getDeviceId(Context context) {
		// Re-queries whenever the cached value is null or empty, so an empty result from
		// DeviceInfo is retried on the next call.
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = DeviceInfo.getDeviceId(context);
		}
		return deviceId;
	}
	
	/**
	 * 获取IMEI
	 */
	public String getImei(Context context){
		if (TextUtils.isEmpty(imei)) {
			imei = DeviceInfo.getImei(context);
		}
		return imei;
	}

}
