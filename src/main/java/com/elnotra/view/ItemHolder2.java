package com.elnotra.view;

import android.widget.TextView;

/**
 * Row view cache for TitleListAdapter, holding only the title TextView.
 */
class ItemHolder2 {
	TextView titleText;

	final TitleListAdapter owner;
	
	ItemHolder2(TitleListAdapter owner) {
		this.owner = owner;
	}
}
