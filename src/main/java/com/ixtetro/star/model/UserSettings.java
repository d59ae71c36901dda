/*
 * Wraps a user's id, app version and list of provider settings into one JSON object. Each
 * ProviderSetting in the list carries its own province, city, remote and channel numbers.
 */
package com.ixtetro.star.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

import java.util.List;

//用户个性化设置：台服、遥控器等

public class UserSettings implements IJsonable {
	@JSONField(name = "user_id")
	long user_id;

	@JSONField(name = "app_version")
	int app_version;	//版本号

	@JSONField(name = "settings")
	List<ProviderSetting> settings;

	public int getApp_version() {
		return app_version;
	}

	
	public List<ProviderSetting> getSettings() {
		return settings;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setApp_version(int app_version) {
		this.app_version = app_version;
	}

	public void setSettings(List<ProviderSetting> settings) {
		this.settings = settings;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

}
