/*
 * Switches the activity's view pager to a fixed tab on each click that ThrottledClickListener
 * passes on.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ThrottledClickListener;

/**
 * Moves the activity's view pager to the tab index fixed at construction.
 */
class TvForenoticeTabClickListener extends ThrottledClickListener {

	final TvForenoticeForChannelListActivity activity;
	int index = 0;

	TvForenoticeTabClickListener(TvForenoticeForChannelListActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void doClick(View v) {

		// The index is used as given, with no range check here.
		activity.viewPager.setCurrentItem(index);

	}
}
