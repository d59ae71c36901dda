/*
 * Caches the views of one RemoteSimpleAdapter row and keeps a reference to the adapter passed at
 * construction.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

public final class RemoteSimpleViewHolder {
	public ImageView typeImage;
	public TextView brandAndType;
	public TextView serialNumber;
	public RadioButton selectFlag;
	final RemoteSimpleAdapter adapter;

	public RemoteSimpleViewHolder(RemoteSimpleAdapter adapter) {
		this.adapter = adapter;
	}
}
