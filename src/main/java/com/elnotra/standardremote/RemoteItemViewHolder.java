/*
 * Caches the widgets of one list row so they are not looked up again.
 */
package com.elnotra.standardremote;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class RemoteItemViewHolder {
	public Button actionButton;
	public TextView nameView;
	public ImageView iconView;
	public ProgressBar progressBar;
	ImageView statusIcon;
}
