/*
 * Bundles two text views, an image view and a button with the RemoteUploadAdapter given at
 * construction.
 */
package com.elnotra.standardremote;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {

	public TextView nameText;
	public ImageView addIcon;
	public TextView infoText;
	public Button actionButton;
	/**
	 * Fixed at construction, unlike the public widget fields.
	 */
	final RemoteUploadAdapter adapter;

	public ViewHolder(RemoteUploadAdapter adapter) {
		this.adapter = adapter;
	}
}
