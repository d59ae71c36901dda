package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's views as its tag. owner is the adapter that created it.
 */
public final class WantRemoteHolder {
	final com.elnotra.view.WantRemoteAdapter3 owner;
	public ImageView imgIcon;
	public TextView textName;
	public TextView textDate;
	public TextView textGold;
	public TextView textAuthor;

	public WantRemoteHolder(WantRemoteAdapter3 wantRemoteAdapter3) {
		owner = wantRemoteAdapter3;
	}
}
