/*
 * A progress listener for the main-account deletion that PlugResultCallback starts; on an error
 * code it sends event 32005 carrying that callback's plug.
 */
package com.ixtetro.wifi.plug.broadlink;

import com.welraro.callback.ProgressListener;
import com.elnotra.app.Event;

class PlugDownloadListener extends ProgressListener {

	final PlugResultCallback callback;

	PlugDownloadListener(PlugResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onErrorCode(int percent) {
		Event event = new Event();
		event.setId(32005);
		event.setObject(callback.plug);
		event.send();
	}

}
