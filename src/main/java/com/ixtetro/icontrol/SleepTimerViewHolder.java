/*
 * Caches a remote row's name text and check image for reuse.
 */
package com.ixtetro.icontrol;

import android.widget.ImageView;
import android.widget.TextView;

class SleepTimerViewHolder {
	TextView nameText;
	ImageView checkImage;
}
