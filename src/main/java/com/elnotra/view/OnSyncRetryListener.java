/*
 * Receives the full channel list when SyncChannelAdapter's retry button is tapped.
 */
package com.elnotra.view;

import com.elnotra.tv.model.ChannelSetting;

import java.util.List;

public interface OnSyncRetryListener {
	public void onRetry(List<ChannelSetting> channels);
}
