/*
 * Caches a device row's icon, status icon, name, two buttons and root view, plus a fixed reference
 * to its fragment.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class DeviceItemHolder {
	ImageView deviceIcon;
	ImageView statusIcon;
	TextView deviceName;
	Button firstButton;
	Button secondButton;
	View itemView;
	final IxtetroDevicesFragment fragment;

	DeviceItemHolder(IxtetroDevicesFragment fragment) {
		this.fragment = fragment;
	}
}
