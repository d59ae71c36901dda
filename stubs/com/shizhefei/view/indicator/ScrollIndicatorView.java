/*
 * Stand-in for shizhefei's ViewPagerIndicator (com.shizhefei.view.indicator, not on Maven
 * Central), with the names the code uses, the library's own:
 * tabs in a row that scrolls sideways when they outgrow it.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final FixedIndicatorView tabs;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new FixedIndicatorView(context);
        addView(tabs);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        tabs.setScrollBar(scrollBar);
    }

    @Override
    public void setTabs(IndicatorPagerAdapter adapter, View.OnClickListener onTabClick) {
        tabs.setTabs(adapter, onTabClick);
    }

    @Override
    public void select(int position) {
        tabs.select(position);
        if (position < tabs.getChildCount()) {
            // This stub scrolls the selected tab's left edge to the row's left edge, unlike the
            // library, which scrolls so that the selected tab sits in the middle of the row.
            smoothScrollTo(tabs.getChildAt(position).getLeft(), 0);
        }
    }
}
