/*
 * Handles the exit button of the data-traffic notice. It finishes RemoteGuidActivity and dismisses
 * the dialog without marking startup as done.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

class RemoteGuidActivity$2$2 implements DialogInterface.OnClickListener {
	final RemoteGuidActivity$2 handler;

	RemoteGuidActivity$2$2(final RemoteGuidActivity$2 handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.finish();
		dialog.dismiss();
	}
}
