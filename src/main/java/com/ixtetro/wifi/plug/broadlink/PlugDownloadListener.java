package com.ixtetro.wifi.plug.broadlink;

import com.d.a.g;
import com.elnotra.app.Event;

class PlugDownloadListener extends g {

	final PlugResultCallback callback;

	PlugDownloadListener(PlugResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void et(int percent) {
		Event event = new Event();
		event.setId(32005);
		event.setObject(callback.plug);
		event.send();
	}

}
