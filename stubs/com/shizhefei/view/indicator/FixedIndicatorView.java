/*
 * Stand-in for shizhefei's ViewPagerIndicator (com.shizhefei.view.indicator, not on Maven
 * Central), with the names the code uses, the library's own:
 * tabs sharing the width of the row.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class FixedIndicatorView extends LinearLayout implements Indicator {

    private ScrollBar scrollBar;
    private int selected;

    public FixedIndicatorView(Context context) {
        super(context);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        select(selected);
    }

    @Override
    public void setTabs(IndicatorPagerAdapter adapter, View.OnClickListener onTabClick) {
        removeAllViews();
        for (int n = 0; n < adapter.getCount(); n++) {
            View tab = adapter.getViewForTab(n, null, this);
            tab.setTag(n);
            tab.setOnClickListener(onTabClick);
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(Math.min(selected, Math.max(0, getChildCount() - 1)));
    }

    /**
     * This stub only marks the chosen tab through ScrollBar.mark; the library draws its scroll bar
     * itself and slides it as pages scroll.
     */
    @Override
    public void select(int position) {
        selected = position;
        for (int n = 0; n < getChildCount(); n++) {
            View tab = getChildAt(n);
            tab.setSelected(n == position);
            if (scrollBar != null) {
                scrollBar.mark(tab, n == position);
            }
        }
    }
}
