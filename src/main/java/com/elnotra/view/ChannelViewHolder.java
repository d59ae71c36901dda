/*
 * Holds the logo, name, description, icon and arrow views of one channel row.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

public class ChannelViewHolder {
	ImageView imgLogo;
	TextView txtName;
	TextView txtDesc;
	ImageView imgIcon;
	ImageView imgArrow;
}
