/*
 * Runs on the worker thread started by RemoteGuidActivity.startRemoteTask and calls
 * rescheduleAllAlarms on the appointment manager singleton.
 */
package com.ixtetro.icontrol;

import com.elnotra.tv.ForenoticeAppointmentManager;

class RemoteGuidActivity$1 implements Runnable {
	final RemoteGuidActivity activity;

	RemoteGuidActivity$1(final RemoteGuidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		ForenoticeAppointmentManager.getInstance().rescheduleAllAlarms();
	}
}
