/*
 * Holds the name and date TextViews of a row, plus the WantRemoteResponseAdapter given at
 * construction.
 */
package com.elnotra.view;

import android.widget.TextView;

public final class WantRemoteResponseHolder {
	final WantRemoteResponseAdapter adapter;

	public WantRemoteResponseHolder(WantRemoteResponseAdapter adapter) {
		this.adapter = adapter;
	}
	
	public TextView textName;
	public TextView textDate;
}
