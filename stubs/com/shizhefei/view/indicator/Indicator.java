/*
 * Stand-in for shizhefei's ViewPagerIndicator (com.shizhefei.view.indicator, not on Maven
 * Central), with the names the code uses, the library's own:
 * a row of tab views, one per page, the current one selected.
 */
package com.shizhefei.view.indicator;

import android.view.View;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {

    void setScrollBar(ScrollBar scrollBar);

    /** Shows the adapter's tabs; a tab click calls onTabClick with its position. */
    void setTabs(IndicatorPagerAdapter adapter, View.OnClickListener onTabClick);

    void select(int position);
}
