/*
 * Holds the icon and four text views of one row, plus the WantRemoteListAdapter that built it,
 * which is set once and cannot change.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

public final class WantRemoteHolder {
	final com.elnotra.view.WantRemoteListAdapter owner;
	public ImageView imgIcon;
	public TextView textName;
	public TextView textDate;
	public TextView textGold;
	public TextView textAuthor;

	public WantRemoteHolder(WantRemoteListAdapter adapter) {
		owner = adapter;
	}
}
