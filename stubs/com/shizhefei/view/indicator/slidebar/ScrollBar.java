/*
 * Stand-in for shizhefei's ViewPagerIndicator (com.shizhefei.view.indicator, not on Maven
 * Central), with the names the code uses, the library's own:
 * what marks the selected tab.
 */
package com.shizhefei.view.indicator.slidebar;

import android.view.View;

public interface ScrollBar {

    enum Gravity {
        CENTENT_BACKGROUND
    }

    /** Marks the tab as selected or not. */
    void mark(View tab, boolean selected);
}
