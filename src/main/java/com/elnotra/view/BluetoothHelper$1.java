/*
 * Cancel-button listener for the listening dialog: marks the helper as cancelled and stops
 * receiving on a background thread.
 */
package com.elnotra.view;

import android.content.DialogInterface;

class BluetoothHelper$1 implements DialogInterface.OnClickListener {

	final BluetoothHelper helper;
	
BluetoothHelper$1(BluetoothHelper helper) {
	  this.helper = helper;
	 }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		helper.cancelled = true;
		helper.stopListeningAsync();
	}

}
