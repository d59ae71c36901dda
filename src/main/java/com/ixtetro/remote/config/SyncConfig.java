/*
 * Persists three int state codes as JSON through plain accessors; no range is checked, so any int
 * can be stored.
 */
package com.ixtetro.remote.config;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

/**
 * The state of the sync of remotes, rooms and room settings with the server. syncConfigState: -1 upload failed, 0 changes wait, 1 synced, 2 uploading, 3 nothing to sync, 4 download failed, 5 downloading. changeState: the last local change, 1 modified, 2 added, 3 deleted. promptState: 1 while the sync bar is to be shown.
 */
public class SyncConfig implements IJsonable {
	/**
	 * A new instance has every field 0, which by the codes above reads as changes waiting, no
	 * change recorded and the sync bar hidden.
	 */
	@JSONField(name = "syncConfigState")
	int syncConfigState;

	@JSONField(name = "changeState")
	int changeState;

	@JSONField(name = "promptState")
	int promptState;


	public int getSyncConfigState() {
		return syncConfigState;
	}

	public void setSyncConfigState(int syncConfigState) {
		this.syncConfigState = syncConfigState;
	}

	public int getChangeState() {
		return changeState;
	}

	public void setChangeState(int changeState) {
		this.changeState = changeState;
	}

	public int getPromptState() {
		return promptState;
	}

	public void setPromptState(int promptState) {
		this.promptState = promptState;
	}
}
