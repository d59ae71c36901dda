/*
 * A fastjson-mapped event with a Remote and a flag. Both are read and written through plain
 * accessors, with no checks.
 */
package com.elnotra.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.common.IJsonable;

/**
 * Posted when an air conditioner remote was matched for a Wi-Fi plug; changeActivity asks the plug screen to open.
 */
public class EventWifiplugAddAir implements IJsonable {
	/**
	 * The JSON key matches the field name, so renaming the field keeps the serialized form only if
	 * the annotation stays.
	 */
	@JSONField(name = "remote")
	Remote remote;

	/**
	 * A primitive boolean, so a missing key reads as false.
	 */
	@JSONField(name = "changeActivity")
	boolean changeActivity;


	public Remote getRemote() {
		return remote;
	}

	public void setRemote(Remote remote) {
		this.remote = remote;
	}

	public boolean isChangeActivity() {
		return changeActivity;
	}

	public void setChangeActivity(boolean changeActivity) {
		this.changeActivity = changeActivity;
	}
}
