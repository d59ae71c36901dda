/*
 * Extends a room lineup with a sync state; cloneFromRoomConfig copies a lineup's settings onto
 * this object, so it can be tracked while syncing.
 */
package com.elnotra.tv.model;

import com.ixtetro.star.model.RoomConfig;

/**
 * A remote's TV lineup (RoomConfig) while it is synced with the cloud: state 0 idle, 1 done,
 * 2 syncing, 3 waiting, -1 failed.
 */
public class ChannelSetting extends RoomConfig {

	/**
	 * An int field starts at 0, so a new setting begins idle.
	 */
	private int state;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Takes every setting of the given lineup; returns this.
	 */
	public ChannelSetting cloneFromRoomConfig(RoomConfig config) {
		// The config must be non-null; the state field is left as it was, so copying never resets
		// a sync in progress.
		setId(config.getId());
		setConfig_name(config.getConfig_name());
		setRemote_id(config.getRemote_id());
		setRemote(config.getRemote());
		setProvince_id(config.getProvince_id());
		setCity_id(config.getCity_id());
		setProvider_id(config.getProvider_id());
		setProvider(config.getProvider());
		setEnable(config.isEnable());
		setChannelNums(config.getChannelNums());
		return this;
	}
}
