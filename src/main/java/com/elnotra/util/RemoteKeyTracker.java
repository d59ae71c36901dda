/*
 * Counts key presses and sends event 50001 after six quick type-800 presses from one remote.
 * recordKey timestamps each press, keeps the latest ten, then calls detectSequence on the updated
 * list. getInstance returns one shared instance, created on first call through the holder class.
 */
package com.elnotra.util;

import com.elnotra.app.Event;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.List;

public class RemoteKeyTracker {

	/**
	 * Ordered oldest first; recordKey trims it so it never holds more than ten entries.
	 */
	private List<KeyRecord> recentKeys = new ArrayList<RemoteKeyTracker.KeyRecord>();

	RemoteKeyTracker() {
	}

	public static RemoteKeyTracker getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * 检测最近6次按键是否都是同一遥控器的800类型按键，且相邻两次间隔不超过10秒，如果是，清空记录并发送事件
	 */
	private void detectSequence() {
		if (recentKeys.size() < 6)
			return;
		
		KeyRecord keyRecord = recentKeys.get(recentKeys.size()-1);
		if(keyRecord.keyType != 800)
			return;
		// Walks the five records before the newest, for example indices 8 down to 4 when ten are
		// stored, comparing each with its newer neighbour, so the 10000 ms limit applies to each
		// gap rather than to the whole run.
		for (int i=recentKeys.size()-2; i>=recentKeys.size()-6; i--) {
			if (keyRecord.time-recentKeys.get(i).time > 10000)
			{
				return;
			}
			else if (recentKeys.get(i).keyType != 800)
			{
				return;
			}
		    else if (!(keyRecord.remoteId.equals(recentKeys.get(i).remoteId)))
		    {
		    	return;
		    }
			else
			{
				keyRecord = recentKeys.get(i);
			}
		}

		// Without clearing, a seventh qualifying press would find six matching records again and
		// fire the event a second time.
		recentKeys.clear();
		Event e = new Event(50001);
		e.send();
	}

	public void recordKey(Remote remote, RemoteKey remoteKey) {
		KeyRecord record = new KeyRecord();
		record.time = System.currentTimeMillis();
		record.remoteId = remote.getId();
		record.keyType = remoteKey.getType();
		recentKeys.add(record);

		if (recentKeys.size() > 10)
			recentKeys.remove(0);

		detectSequence();
	}

	class KeyRecord {
		public long time;
		public String remoteId;
		public int keyType;
	}

	private static class SingletonHolder {
		private static final RemoteKeyTracker INSTANCE = new RemoteKeyTracker();
	}

}
