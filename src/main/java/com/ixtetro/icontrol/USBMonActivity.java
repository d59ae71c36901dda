/*
 * Relays a USB-inserted event: on creation it sends the usb_inserted broadcast and finishes at
 * once, so the activity never stays on screen.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;

import com.ixtetro.icontrol.log.Logger;

public class USBMonActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d("USBMonActivity", "USBMonActivity...........onCreate........");


		Logger.d("USBMonActivity", "USBMonActivity..........onCreate.............发送usb插入广播");
		sendBroadcast(new Intent("com.elnotra.netservice.intent.action.usb_inserted"));

		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.d("USBMonActivity", "USBMonActivity...........onDestroy........");
	}

}
