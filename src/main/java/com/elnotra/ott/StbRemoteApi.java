package com.elnotra.ott;

import android.graphics.Bitmap;

import com.elnotra.tuzi.entity.VideoSource;

import java.util.List;

/**
 * Commands sent to a set-top box. The command methods each return a boolean result.
 */
public interface StbRemoteApi {

	boolean executeCommand(String str);


	boolean sendAction(String str);


	boolean sendIntent(String str);


	boolean sendMessage(String str);


	/**
	 * Key down and key up take a direction alongside the key code.
	 */
	boolean sendKeyDown(int keyCode, int direction);

	boolean sendKeyUp(int keyCode, int direction);


	boolean sendKey(int keyCode);

	boolean sendLongPress(int keyCode);


	List<AppEntry> getAppList();


	String getDeviceIp();


	String getDeviceName();


	boolean isConnected();


	Bitmap getScreenshot();



	boolean openPackage(String packageName);

	boolean playVideo(VideoSource s, String adapter);

	boolean inputText(String s);

	boolean installApp(String s,String s1);

	boolean openUrl(String s);
}
