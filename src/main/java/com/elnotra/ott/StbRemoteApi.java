/*
 * Operations on a remote box: video playback, video size and offset, app install, launch and
 * removal, key codes and text input, and queries for its name, version, app list, liveness and a
 * screenshot. All but getStbVersion, getAppList, getStbName and takeSnapshot return a boolean.
 */
package com.elnotra.ott;

import android.graphics.Bitmap;

import com.elnotra.tuzi.entity.VideoSource;

import java.util.List;

public interface StbRemoteApi {

	boolean openVideoSource(VideoSource source, String uri);

	boolean setVideoSize(int left, int right);

	boolean setVideoOffset(int x, int y);

	boolean uninstallApp(String name);

	boolean openApp(String name);

	boolean setOttName(String name);

	boolean openVideoUrl(String name);

	boolean openVideoUri(String name);

	boolean startAppByPackage(String name);

	boolean pressKey(int keycode);

	boolean sendKeyCode(int keycode);

	boolean inputText(String string);

	boolean installApp(String name, String path);

	String getStbVersion();

	List<AppEntry> getAppList();

	String getStbName();

	boolean isServerAlive();

	Bitmap takeSnapshot();
}
