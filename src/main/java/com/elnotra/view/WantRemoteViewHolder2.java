package com.elnotra.view;

import android.widget.TextView;

/**
 * Row holder for a response; it keeps the adapter it was created by.
 */
public final class WantRemoteViewHolder2 {
	final WantRemoteAdapter2 adapter;

	public WantRemoteViewHolder2(WantRemoteAdapter2 adapter) {
		this.adapter = adapter;
	}
	
	public TextView textName;
	public TextView textDate;
}
