/*
 * Holds one code group for a panel position, plus the send state that the presenter moves from
 * IDLE through SENDING to SUCCESS or FAILED.
 */
package com.ixtetro.socket.config;

import com.ixtetro.plug.bean.IrCodeGroup;

class ConfigEntry{

	/**
	 * These are instance constants, so callers read them through an entry, as in entry.SENDING.
	 */
	final int IDLE = 0;
	final int SENDING = 2;
	final int FAILED = -1;
	final int SUCCESS = 1;

	IrCodeGroup plugBean;
	int state = IDLE;
	
	final ConfigPresenterImpl owner;
	ConfigEntry(ConfigPresenterImpl presenter){
		this.owner = presenter;
		state = IDLE;
	}

	public IrCodeGroup getPlugBean() {
		return plugBean;
	}

	public void setPlugBean(IrCodeGroup plugBean) {
		this.plugBean = plugBean;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

}
