/*
 * Caches the widgets of one standard_remote_item row. The adapter builds it when inflating a row
 * and stores it as the view's tag for reuse.
 */
package com.elnotra.standardremote;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class StandardItemViewHolder {
	public Button actionButton;
	public TextView nameView;
	public TextView descriptionView;
	public RelativeLayout infoLayout;
	public ImageView statusIcon;
	final StandardRemoteAdapter adapter;

	public StandardItemViewHolder(StandardRemoteAdapter adapter) {
		this.adapter = adapter;
	}
}
