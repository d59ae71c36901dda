/*
 * A per-row cache of the title view, tied to the adapter that created it.
 */
package com.elnotra.view;

import android.widget.TextView;

/**
 * Row view cache for TitleListAdapter, holding only the title TextView.
 */
class TitleItemHolder {
	TextView titleText;

	final TitleListAdapter owner;
	
	TitleItemHolder(TitleListAdapter owner) {
		this.owner = owner;
	}
}
