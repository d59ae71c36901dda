package com.elnotra.standardremote;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a row's child views so recycled rows skip findViewById.
 */
public final class ViewHolder {

	public TextView nameText;
	public ImageView addIcon;
	public TextView infoText;
	public Button actionButton;
	final StandardRemoteAdapter2 adapter;

	public ViewHolder(StandardRemoteAdapter2 adapter) {
		this.adapter = adapter;
	}
}
