/*
 * Pairs a Remote with a Room, stored as aiInfo, so both travel as one object; either is null until
 * set.
 */
package com.elnotra.voice.util;

import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.Room;

public class RemoteHolder {

	private Remote remote;

	private Room aiInfo;

	public Room getAiInfo() {
		return aiInfo;
	}

	public Remote getRemote() {
		return remote;
	}

	public void setAiInfo(Room aiInfo) {
		this.aiInfo = aiInfo;
	}

	public void setRemote(Remote remote) {
		this.remote = remote;
	}

}
