/*
 * Lists the callbacks the presenter drives on the device intro screen: four wait prompts, a
 * description with a text size that the activity applies in pixels, the title, the intro images,
 * and two navigation actions that take the current SceneCondition.
 */
package com.ixtetro.smartscene.rfdeviceshow;

import com.ixtetro.smartscene.model.SceneCondition;

public interface RFDevicesView {

	/**
	 * 显示探测仪等待体验的提示
	 */
	void showDetectorWaitToast();

	/**
	 * 显示门磁等待体验的提示
	 */
	void showDoorWaitToast();

	/**
	 * 显示煤气等待体验的提示
	 */
	void showGasWaitToast();

	/**
	 * 显示烟雾设备等待体验的提示
	 */
	void showSmokeWaitToast();

	/**
	 * 显示设备的描述，跟随设备显示
	 */
	void setDescription(String description, float textSize);

	/**
	 * 打开购买界面
	 */
	void openBuyPage(SceneCondition condition);

	/**
	 * 打开遥控器绑定界面
	 */
	void openUbangPage(SceneCondition condition);

	/**
	 * 显示标题栏，不同设备有不同的文字
	 */
	void showTitle(String s);

	/**
	 * 显示轮播图，根据intro_images
	 */
	void showTabImages(int[] imgs);
}
