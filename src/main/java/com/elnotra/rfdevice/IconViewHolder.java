/*
 * Holds the icon and check-mark image views of one icon-list row, plus the owning activity.
 */
package com.elnotra.rfdevice;

import android.widget.ImageView;

class IconViewHolder {
	final RFDeviceIconSelectActivity activity;
	ImageView imgviewIcon;
	ImageView checkMark;
	
	IconViewHolder(RFDeviceIconSelectActivity activity) {
		this.activity = activity;
	}
}
