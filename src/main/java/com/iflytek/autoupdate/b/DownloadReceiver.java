/*
 * Receives the download and install broadcasts that DownloadController registers for. It logs each
 * action and hands the Intent to the controller's handleBroadcast, where the dispatch to listeners
 * happens.
 */
package com.iflytek.autoupdate.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.autoupdate.e.Logger;

class DownloadReceiver extends BroadcastReceiver {

	final DownloadController controller;
	
	DownloadReceiver(DownloadController controller) {
		this.controller = controller;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.debug("DownloadController", "BroadcastReceiver onReceive, intent's action " + intent.getAction());
		controller.handleBroadcast(intent);
	}

}
