/*
 * Receives parsed heartbeat records for a device token. PlugHeartBeatHandler picks onPlugEvent or
 * onPlugData from the first record's id.
 */
package com.ixtetro.plug.mqtt;

import com.ixtetro.plug.bean.PlugRecord;

import java.util.List;

public interface HeartBeatListener {
	public void onPlugData(int responseCode, List<PlugRecord> recordList, String deviceToken);

	public void onPlugEvent(int responseCode, List<PlugRecord> recordList, String deviceToken);
}
