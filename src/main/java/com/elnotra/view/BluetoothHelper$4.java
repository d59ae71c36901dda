/*
 * OK-button listener for the HTC notice dialog: it starts listening, and when the box is checked
 * it stores false for showing the notice again.
 */
package com.elnotra.view;

import android.content.DialogInterface;
import android.widget.CheckBox;

class BluetoothHelper$4 implements DialogInterface.OnClickListener {

	final CheckBox checkBox;
	final BluetoothHelper helper;
	
BluetoothHelper$4(BluetoothHelper helper,CheckBox box) {
		  this.helper = helper;
		  checkBox=box;
	 }

	@Override
	public void onClick(DialogInterface dialog, int which) {

		helper.startListening();

		if (checkBox.isChecked()) {
			helper.app.setNeedShowHtcDiyNotice(!checkBox.isChecked());
		}
	}

}
