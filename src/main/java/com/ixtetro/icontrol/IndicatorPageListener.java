/*
 * Moves a cursor image under a row of tabs as the ViewPager changes page, and records the selected
 * page on the activity. The step between tabs is computed once from the activity's offset and
 * cursor width, so both must be set before this listener is built.
 */
package com.ixtetro.icontrol;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

public class IndicatorPageListener implements ViewPager.OnPageChangeListener {

	final TvForenoticeForChannelListActivity activity;
	int one;
	int two;
	int three;
	
	public IndicatorPageListener(TvForenoticeForChannelListActivity activity) {
		this.activity = activity;
		
		// One tab slot is the cursor width plus the offset on each side; with offset 20 and width
		// 100 the step is 140, so page 2 puts the cursor at left margin 280.
		one = activity.offset * 2 + activity.cursorWidth;
		two = one * 2;
		three = one * 3;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

		RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) activity.cursorImage.getLayoutParams());
		lp.leftMargin = one * position;
		activity.cursorImage.setLayoutParams(lp);

		// The activity's current index follows the pager, so it always holds the last selected
		// page.
		activity.currentIndex = position;

	}

}
