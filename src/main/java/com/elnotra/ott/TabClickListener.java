/*
 * Bound to one tab index, it sets the detail activity's ViewPager to that page on click, so tab
 * headers and swiping drive the same pager.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.ThrottledClickListener;

class TabClickListener extends ThrottledClickListener {
    final TuziVideoTvDetailActivity activity;
    int index = 0;

    TabClickListener(TuziVideoTvDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void doClick(View v) {
        activity.viewPager.setCurrentItem(index);
    }
}
