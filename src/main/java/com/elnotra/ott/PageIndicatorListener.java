/*
 * Moves a tab cursor view under the selected ViewPager page and records that page as the
 * activity's current tab, using cursor geometry read once at construction.
 */
package com.elnotra.ott;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

public class PageIndicatorListener implements ViewPager.OnPageChangeListener {

    int one, two, three;
    final TuziVideoTvDetailActivity activity;

    public PageIndicatorListener(TuziVideoTvDetailActivity activity) {
        this.activity = activity;
        // A tab slot is the cursor width plus the offset on both sides: offset 20 and cursorWidth
        // 100 give one = 140, so page 2 sets leftMargin 280.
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
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.cursorView.getLayoutParams();

        params.leftMargin = one * position;
        activity.cursorView.setLayoutParams(params);
        activity.currentTab = position;
    }


}
