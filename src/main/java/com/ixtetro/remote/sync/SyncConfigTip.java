/*
 * A two-int fastjson bean that RemoteEventTracker writes through VariableManager after each change
 * and reads back in its constructor, where a prompt state of 1 restores the bar.
 */
package com.ixtetro.remote.sync;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.common.IJsonable;

/**
 * What the sync bar showed when the app last ran, kept in the preferences: the change waiting to be synced and whether the bar was shown.
 */
public class SyncConfigTip implements IJsonable {
	@JSONField(name = "changeState")
	int changeState;

	@JSONField(name = "promptState")
	int promptState;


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
